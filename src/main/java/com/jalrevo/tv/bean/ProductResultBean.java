/*
 * Holds one record of product and line-item values (codes, names, prices, quantities, stock
 * limits, colour and size data, flags and free text) as private fields behind plain getter and
 * setter pairs. No method computes, validates or converts anything: each getter returns the field
 * as stored and each setter overwrites it. Related values are therefore kept in step only by
 * callers. For example, qty, packageqty and oddqty are never derived from one another, and
 * sellprice never updates oldprice. A record can carry a list of further records of the same type,
 * so nested groups can be represented with one class.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

import java.util.List;

/**
 * Every field starts at its Java default until a setter runs: 0 for int, 0.0 for double, false for
 * boolean and null for String and List. A getter on a freshly built instance returns those
 * defaults, so getQty() gives 0.0 and getName() gives null, and a stored zero looks the same as
 * one never set.
 */
public class ProductResultBean extends BaseBean {


    private String mbillid;
    private int itemtype;
    private String cscodeflag;
    /**
     * changepriceflag is independent of changePrice: each has its own getter and setter, and
     * writing one never changes the other.
     */
    private int changepriceflag;
    private String name;
    private int status;
    private String code;
    private double point;
    /**
     * qty, appqty, applyqty and (further down) orderedqty, batchqty and storeageqty are separate
     * doubles with no link between them, so setting one leaves all the others unchanged.
     */
    private double qty;
    private double appqty;
    private double inamt;
    private double applyamt;
    private double applyqty;
    /**
     * count is an int while the quantity fields are doubles. A fractional amount such as 1.5 can
     * only be kept in the double fields; count holds whole numbers only.
     */
    private int count;
    private int changePrice;

    private String batchno;
    private String remark;
    /**
     * packagenum and oddqty are doubles but packageqty is an int. None of the three is computed
     * from qty or from each other: setting packageqty to 2 and oddqty to 3 leaves qty unchanged.
     */
    private double packagenum;
    private int packageqty;//包装数量
    private double oddqty;//零头数量
    private boolean isUnfold;//是否展开
    /**
     * Although it has an is-prefix, this returns the int changePrice, so callers test it against a
     * number, for example isChangePrice() == 1. java.beans.Introspector accepts an is-prefixed
     * read method only for boolean, so under that convention changePrice has a setter but no
     * recognised getter.
     */
    public int isChangePrice() {
        return changePrice;
    }
    public void setChangePrice(int changePrice) {
        this.changePrice = changePrice;
    }
    public String getCscodeflag() {
        return cscodeflag;
    }

    public void setCscodeflag(String cscodeflag) {
        this.cscodeflag = cscodeflag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getAppqty() {
        return appqty;
    }

    public void setAppqty(double appqty) {
        this.appqty = appqty;
    }

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public String getMbillid() {
        return mbillid;
    }

    public void setMbillid(String mbillid) {
        this.mbillid = mbillid;
    }

    public double getApplyamt() {
        return applyamt;
    }

    public void setApplyamt(double applyamt) {
        this.applyamt = applyamt;
    }

    public double getApplyqty() {
        return applyqty;
    }

    public void setApplyqty(double applyqty) {
        this.applyqty = applyqty;
    }

    public double getInamt() {
        return inamt;
    }

    public void setInamt(double inamt) {
        this.inamt = inamt;
    }

    public int getPackageqty() {
        return packageqty;
    }

    public void setPackageqty(int packageqty) {
        this.packageqty = packageqty;
    }

    public double getOddqty() {
        return oddqty;
    }

    public void setOddqty(double oddqty) {
        this.oddqty = oddqty;
    }

    /**
     * Under JavaBeans naming this pair exposes a boolean property called unfold, even though the
     * field itself is named isUnfold.
     */
    public boolean isUnfold() {
        return isUnfold;

    }

    public void setUnfold(boolean unfold) {
        // The plain assignment reaches the field because the parameter is named unfold rather than
        // isUnfold, so nothing shadows it and no this. prefix is needed.
        isUnfold = unfold;
    }

    /**
     * Fields are declared at many points between the accessors. Java lets any method reach a field
     * of its class wherever in the body it is declared, so moving these declarations does not
     * change behaviour.
     */
    private String vendorname;

    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public int getPointtype() {
        return pointtype;
    }

    public void setPointtype(int pointtype) {
        this.pointtype = pointtype;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public int getItemstatus() {
        return itemstatus;
    }

    public void setItemstatus(int itemstatus) {
        this.itemstatus = itemstatus;
    }

    public double getJoinrate() {
        return joinrate;
    }

    public void setJoinrate(double joinrate) {
        this.joinrate = joinrate;
    }

    public double getMinstock() {
        return minstock;
    }

    public void setMinstock(double minstock) {
        this.minstock = minstock;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public int getPstype() {
        return pstype;
    }

    public void setPstype(int pstype) {
        this.pstype = pstype;
    }

    public double getDeductvalue() {
        return deductvalue;
    }

    public void setDeductvalue(double deductvalue) {
        this.deductvalue = deductvalue;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public int getDeducttype() {
        return deducttype;
    }

    public void setDeducttype(int deducttype) {
        this.deducttype = deducttype;
    }

    public int getStockflag() {
        return stockflag;
    }

    public void setStockflag(int stockflag) {
        this.stockflag = stockflag;
    }

    public int getPresentflag() {
        return presentflag;
    }

    public void setPresentflag(int presentflag) {
        this.presentflag = presentflag;
    }

    public int getPointbase() {
        return pointbase;
    }

    public void setPointbase(int pointbase) {
        this.pointbase = pointbase;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPointflag() {
        return pointflag;
    }

    public void setPointflag(int pointflag) {
        this.pointflag = pointflag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChangepriceflag() {
        return changepriceflag;
    }

    public void setChangepriceflag(int changepriceflag) {
        this.changepriceflag = changepriceflag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public String getColorgroupid() {
        return colorgroupid;
    }

    public void setColorgroupid(String colorgroupid) {
        this.colorgroupid = colorgroupid;
    }

    public int getSellflag() {
        return sellflag;
    }

    public void setSellflag(int sellflag) {
        this.sellflag = sellflag;
    }

    public String getHelpcode() {
        return helpcode;
    }

    public void setHelpcode(String helpcode) {
        this.helpcode = helpcode;
    }

    public double getMaxstock() {
        return maxstock;
    }

    public void setMaxstock(double maxstock) {
        this.maxstock = maxstock;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getVendorid() {
        return vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
    }

    public int getDscflag() {
        return dscflag;
    }

    public void setDscflag(int dscflag) {
        this.dscflag = dscflag;
    }

    public double getPsprice() {
        return psprice;
    }

    public void setPsprice(double psprice) {
        this.psprice = psprice;
    }

    public String getSizegroupid() {
        return sizegroupid;
    }

    public void setSizegroupid(String sizegroupid) {
        this.sizegroupid = sizegroupid;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public double getMinsellprice() {
        return minsellprice;
    }

    public void setMinsellprice(double minsellprice) {
        this.minsellprice = minsellprice;
    }

    public int getSelltype() {
        return selltype;
    }

    public void setSelltype(int selltype) {
        this.selltype = selltype;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    /**
     * A boolean getter with a get-prefix is still accepted by JavaBeans introspection, so this
     * pair forms a property named edit that defaults to false.
     */
    public boolean getEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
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

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getSizep() {
        return sizep;
    }

    public void setSizep(String sizep) {
        this.sizep = sizep;
    }

    public double getOrderedqty() {
        return orderedqty;
    }

    public void setOrderedqty(double orderedqty) {
        this.orderedqty = orderedqty;
    }

    public double getCostprice() {
        return costprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }

    public String getSizename() {
        return sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getColorsizeflag() {
        return colorsizeflag;
    }

    public void setColorsizeflag(int colorsizeflag) {
        this.colorsizeflag = colorsizeflag;
    }

    public double getStoreageqty() {
        return storeageqty;
    }

    public void setStoreageqty(double storeageqty) {
        this.storeageqty = storeageqty;
    }

    private int pointflag;
    private int pointbase;
    private String operid;
    /**
     * imageurl and productid are declared together; both are Strings that stay null until their
     * setters run.
     */
    private String imageurl, productid;
    private double inprice;
    private boolean edit;//是否可编辑
    private String typename;
    private double amt;
    private String sizep;
    private double orderedqty;
    private double costprice;
    private String sizename;
    private int spid;
    private int sid;
    private int colorsizeflag;
    private double storeageqty;
    /**
     * rate and price are Strings while pfprice3, oldprice and sellprice are doubles. No conversion
     * happens in this class, so a caller that needs a number parses the text itself and must
     * handle null and non-numeric content.
     */
    private String rate;
    private double pfprice3;
    private String price;
    private double oldprice;
    private double sellprice;
    /**
     * The list holds child records of this same class, so a record can act as a parent of further
     * records, each of which can hold its own list. The field stays null until setList runs, so
     * callers iterating it check for null first.
     */
    private List<ProductResultBean> list;

    public List<ProductResultBean> getList() {
        return list;
    }

    /**
     * Only the caller's reference is stored; no copy is made. Later additions or removals through
     * either reference are therefore visible through getList as well.
     */
    public void setList(List<ProductResultBean> list) {
        this.list = list;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    private String productcode;
    /**
     * These four String values are kept exactly as given; updatetime and createtime are never
     * parsed or compared here, so any ordering by time happens in callers.
     */
    private String updatetime, typeid, createtime, vendorid;
    /**
     * dscflag and selltype share one declaration, and both are plain ints that accept any value, 0
     * by default.
     */
    private int dscflag, selltype;
    private double psprice;
    private double minsellprice;
    private int pstype;
    private String size;
    private String sizegroupid; //尺码组别
    private String opername;
    private String productname; //商品名称
    private int pricetype;//价格类型
    private int id;//商品id
    private String barcode;//商品条码
    private String sizeid;//尺码id
    private double joinrate;//供应商联营费率
    private String sizecode;//尺码编号
    private String colorid;//颜色id
    /**
     * cscode is independent of cscodeflag (declared near the top): both are Strings with their own
     * accessors, and setting one does not affect the other.
     */
    private String cscode;//颜色及尺码

    private String packageid;//自定义大包装id

    public String getCscode() {
        return cscode;
    }

    public void setCscode(String cscode) {
        this.cscode = cscode;
    }

    public String getColorcode() {
        return colorcode;
    }

    public void setColorcode(String colorcode) {
        this.colorcode = colorcode;
    }

    public String getSizecode() {
        return sizecode;
    }

    public void setSizecode(String sizecode) {
        this.sizecode = sizecode;
    }

    private String colorcode;//颜色编号
    /**
     * presentqty is a String while presentflag is an int. The two are stored separately, and the
     * class never checks that they agree.
     */
    private String presentqty;//是否赠品
    private double mprice1;//零售价
    private int validday;//有效期
    private double pfprice2;//拆包批发价
    private double mprice3;//零售价
    private double pfprice1;//整包批发价
    private double mprice2;//拆包零售价
    private String colorname;//颜色名
    private String unit;//计量单位
    private String brandname;//品牌
    private int itemstatus;//商品属性
    private double batchqty;//库存数量
    private double maxstock;//最大库存
    private double minstock;//最小库存
    private String helpcode;//助记码
    private int sellflag;//是否允许开单标志0-允许，1-不允许
    private int presentflag;//是否赠品标志0-允许，1-不允许
    /**
     * zhprice is one more double price alongside the mprice and pfprice values. No method derives
     * it from them, so it reads 0.0 until set.
     */
    private double zhprice;
    private int pointtype;//积分类型
    private int deducttype;//抵消类型
    private double deductvalue;//抵消值
    private int isort;

    /**
     * jianshu and jiner are kept as Strings, separate from the numeric qty and amt fields, so a
     * caller doing arithmetic must parse them and expect null when unset.
     */
    private String jianshu;//件数
    private String jiner;//金额
    private int stockflag;//是否出库存0-不出库存，1-出库存
    private String colorgroupid;
    private String home;

    /**
     * Returns packagenum as stored, 0.0 by default; no package arithmetic is done here.
     */
    public double getPackagenum() {
        return packagenum;
    }

    public void setPackagenum(double packagenum) {
        this.packagenum = packagenum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public double getPfprice3() {
        return pfprice3;
    }

    public void setPfprice3(double pfprice3) {
        this.pfprice3 = pfprice3;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * sellprice is the double selling price. setPrice and setSellprice write different fields, one
     * text and one numeric, so both must be set if a caller reads both.
     */
    public double getSellprice() {
        return sellprice;
    }

    public void setSellprice(double sellprice) {
        this.sellprice = sellprice;
    }

    public String getJianshu() {
        return jianshu;
    }

    public void setJianshu(String jianshu) {
        this.jianshu = jianshu;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getPricetype() {
        return pricetype;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    /**
     * id is an int, while productid and productcode are Strings. The three identifiers are stored
     * independently, and nothing keeps them consistent.
     */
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

    public String getSizeid() {
        return sizeid;
    }

    public void setSizeid(String sizeid) {
        this.sizeid = sizeid;
    }

    public String getColorid() {
        return colorid;
    }

    public void setColorid(String colorid) {
        this.colorid = colorid;
    }

    public String getPresentqty() {
        return presentqty;
    }

    public void setPresentqty(String presentqty) {
        this.presentqty = presentqty;
    }

    public double getMprice1() {
        return mprice1;
    }

    public void setMprice1(double mprice1) {
        this.mprice1 = mprice1;
    }

    public int getValidday() {
        return validday;
    }

    public void setValidday(int validday) {
        this.validday = validday;
    }

    public double getPfprice2() {
        return pfprice2;
    }

    public void setPfprice2(double pfprice2) {
        this.pfprice2 = pfprice2;
    }

    public double getMprice3() {
        return mprice3;
    }

    public void setMprice3(double mprice3) {
        this.mprice3 = mprice3;
    }

    public double getPfprice1() {
        return pfprice1;
    }

    public void setPfprice1(double pfprice1) {
        this.pfprice1 = pfprice1;
    }

    public double getMprice2() {
        return mprice2;
    }

    public void setMprice2(double mprice2) {
        this.mprice2 = mprice2;
    }

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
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


    /**
     * batchqty is returned as stored. The class does not compare it against minstock or maxstock;
     * any stock-limit check is left to the caller.
     */
    public double getBatchqty() {
        return batchqty;
    }

    public void setBatchqty(double batchqty) {
        this.batchqty = batchqty;
    }

    public String getJiner() {
        return jiner;
    }

    public void setJiner(String jiner) {
        this.jiner = jiner;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    /**
     * isort is a plain int defaulting to 0. The class does not implement Comparable, so sorting on
     * this value must be done by the caller with a comparator.
     */
    public int getIsort() {
        return isort;
    }

    public void setIsort(int isort) {
        this.isort = isort;
    }

    public String getRemark() {
        return remark;

    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getZhprice() {
        return zhprice;
    }

    public void setZhprice(double zhprice) {
        this.zhprice = zhprice;
    }

    /**
     * oldprice is only read back as set. Changing sellprice, price or any mprice field never
     * copies a value into it.
     */
    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }
}
