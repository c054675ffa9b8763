/*
 * Holds one product record as mutable state: private fields, each paired with a getter that
 * returns the stored value and a setter that overwrites it with no check, conversion or side
 * effect. Text fields such as names, codes, times and the image address read null until set, while
 * int and double fields start at 0 or 0.0. The class extends BaseBean, and SearchProductRootBean
 * carries a list of these records.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * No constructor is declared, so instances come from the implicit no-argument one and are filled
 * field by field through the setters, in any order. Nothing ties fields together, so setting one
 * price never changes another.
 */
public class SearchProductBean extends BaseBean {
    private String barcode;
    private String brandname;
    private String code;
    /**
     * Flags and status codes here are plain ints: any int is accepted, and an unset one reads 0,
     * the same as an explicit 0.
     */
    private int colorsizeflag;
    /**
     * Prices are primitive doubles, so an unset price reads 0.0 and cannot be told apart from a
     * stored zero. As binary floating point, a decimal such as 0.1 is held only as its nearest
     * double.
     */
    private double costprice;
    /**
     * Both time fields are plain strings that the class never parses, so their format is whatever
     * the setter received, and an unset time reads null.
     */
    private String createtime;
    private String home;
    private int id;
    /**
     * Stored exactly as given, with no validation or resolving, so a relative or malformed address
     * reaches callers unchanged.
     */
    private String imageurl;
    private double inprice;
    private int itemstatus;
    private int itemtype;
    private double minsellprice;
    /**
     * Each numbered price is its own field with its own accessors; nothing in the class keeps
     * mprice1, mprice2 and mprice3 in any order or relation.
     */
    private double mprice1;
    private double mprice2;
    private double mprice3;
    private String name;
    private double pfprice1;
    private double pfprice2;
    private double pfprice3;
    private String prid;
    /**
     * productid and prid are strings, so a value such as "007" keeps its leading zeros and is
     * compared as text, unlike the int spid.
     */
    private String productid;
    private double promotionprice;
    private double psprice;
    private double saleprice;
    private double sellprice;
    private String size;
    private int spid;
    private int status;
    private String unit;
    private String updatetime;
    /**
     * Whole numbers only, with no fractional part; unset it reads 0.
     */
    private int validday;
    private String vendorid;
    private String vendorname;

    public String getCode() {
        // Getters return the field itself; for String fields that is an immutable instance, so a
        // caller cannot change the bean through the returned value.
        return code;
    }

    public void setCode(String code) {
        // Setters accept null and replace the previous value, so passing null clears a text field.
        this.code = code;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public double getInprice() {
        return inprice;
    }

    public void setInprice(double inprice) {
        this.inprice = inprice;
    }

    public double getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(double saleprice) {
        this.saleprice = saleprice;
    }

    public int getItemstatus() {
        return itemstatus;
    }

    public void setItemstatus(int itemstatus) {
        this.itemstatus = itemstatus;
    }

    public double getCostprice() {
        return costprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getColorsizeflag() {
        return colorsizeflag;
    }

    public void setColorsizeflag(int colorsizeflag) {
        this.colorsizeflag = colorsizeflag;
    }

    public double getPfprice3() {
        return pfprice3;
    }

    public void setPfprice3(double pfprice3) {
        this.pfprice3 = pfprice3;
    }

    public double getSellprice() {
        return sellprice;
    }

    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getPromotionprice() {
        return promotionprice;
    }

    public void setPromotionprice(double promotionprice) {
        this.promotionprice = promotionprice;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public double getMprice1() {
        return mprice1;
    }

    public void setMprice1(double mprice1) {
        this.mprice1 = mprice1;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getVendorid() {
        return vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
    }

    public int getValidday() {
        return validday;
    }

    public void setValidday(int validday) {
        this.validday = validday;
    }

    public double getMprice3() {
        return mprice3;
    }

    public void setMprice3(double mprice3) {
        this.mprice3 = mprice3;
    }

    public double getPfprice2() {
        return pfprice2;
    }

    public void setPfprice2(double pfprice2) {
        this.pfprice2 = pfprice2;
    }

    public double getMprice2() {
        return mprice2;
    }

    public void setMprice2(double mprice2) {
        this.mprice2 = mprice2;
    }

    public double getPfprice1() {
        return pfprice1;
    }

    public void setPfprice1(double pfprice1) {
        this.pfprice1 = pfprice1;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public double getPsprice() {
        return psprice;
    }

    public void setPsprice(double psprice) {
        this.psprice = psprice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMinsellprice() {
        return minsellprice;
    }

    public void setMinsellprice(double minsellprice) {
        this.minsellprice = minsellprice;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // Like the other setters, stores any int; no range of status codes is enforced.
        this.status = status;
    }
}
