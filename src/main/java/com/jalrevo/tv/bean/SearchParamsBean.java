/*
 * Holds a set of display and search values (titles, product code, name, brand, origin, size, unit,
 * prices, a logo and several image references) as private String fields behind getter and setter
 * pairs. Every value, including the prices, is kept as text; nothing is parsed, checked or
 * combined, and each field stays null until its setter runs.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

public class SearchParamsBean extends BaseBean {
    public String getCjprosize() {
        return cjprosize;
    }

    public void setCjprosize(String cjprosize) {
        this.cjprosize = cjprosize;
    }

    public String getCjprounit() {
        return cjprounit;
    }

    public void setCjprounit(String cjprounit) {
        this.cjprounit = cjprounit;
    }

    public String getSearchPriceTitle() {
        return SearchPriceTitle;
    }

    public void setSearchPriceTitle(String searchPriceTitle) {
        // The plain assignment reaches the field because Java is case-sensitive: the parameter
        // searchPriceTitle differs from the field SearchPriceTitle, so it does not shadow it.
        SearchPriceTitle = searchPriceTitle;
    }
    /**
     * Under JavaBeans naming, the accessors expose this capitalised field as a property named
     * searchPriceTitle.
     */
    private String SearchPriceTitle;
    private String cjprohome;
    private String cjprobrand;
    /**
     * cjprovipprice, cjprosellprice and cjprocxprice are Strings, so callers that compare or add
     * prices must parse them and handle null.
     */
    private String cjprovipprice;
    private String cjprocode;
    private String cjproname;
    /**
     * The three rotation images are separate fields with their own accessors, not an array, so
     * each is read and written individually.
     */
    private String cjRotationimg1;
    private String cjRotationimg2;
    private String cjRotationimg3;
    private String cjprosize;
    private String cjprounit;

    public String getCjprohome() {
        return cjprohome;
    }

    public void setCjprohome(String cjprohome) {
        this.cjprohome = cjprohome;
    }

    public String getCjprobrand() {
        return cjprobrand;
    }

    public void setCjprobrand(String cjprobrand) {
        this.cjprobrand = cjprobrand;
    }

    public String getCjprovipprice() {
        return cjprovipprice;
    }

    public void setCjprovipprice(String cjprovipprice) {
        this.cjprovipprice = cjprovipprice;
    }

    public String getCjprocode() {
        return cjprocode;
    }

    public void setCjprocode(String cjprocode) {
        this.cjprocode = cjprocode;
    }

    public String getCjproname() {
        return cjproname;
    }

    public void setCjproname(String cjproname) {
        this.cjproname = cjproname;
    }

    public String getCjRotationimg1() {
        return cjRotationimg1;
    }

    public void setCjRotationimg1(String cjRotationimg1) {
        this.cjRotationimg1 = cjRotationimg1;
    }

    public String getCjLogo() {
        return CjLogo;
    }

    public void setCjLogo(String cjLogo) {
        // As with SearchPriceTitle, the parameter cjLogo differs in case from the field CjLogo, so
        // this assignment updates the field without a this. prefix.
        CjLogo = cjLogo;
    }

    private String CjLogo;
    private String cjproimg;
    private String cjprosellprice;

    public String getCjprocxprice() {
        return cjprocxprice;
    }

    public void setCjprocxprice(String cjprocxprice) {
        this.cjprocxprice = cjprocxprice;
    }

    private String cjprocxprice;

    public String getCjRotationimg3() {
        return cjRotationimg3;
    }

    public void setCjRotationimg3(String cjRotationimg3) {
        this.cjRotationimg3 = cjRotationimg3;
    }

    public String getCjproimg() {
        return cjproimg;
    }

    public void setCjproimg(String cjproimg) {
        this.cjproimg = cjproimg;
    }

    public String getCjprosellprice() {
        return cjprosellprice;
    }

    public void setCjprosellprice(String cjprosellprice) {
        this.cjprosellprice = cjprosellprice;
    }

    public String getCjRotationimg2() {
        return cjRotationimg2;
    }

    public void setCjRotationimg2(String cjRotationimg2) {
        this.cjRotationimg2 = cjRotationimg2;
    }
}
