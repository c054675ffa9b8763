/*
 * Holds one product record as plain mutable fields with paired getters and setters, and extends
 * BaseBean. Prices, sizes, times and the image URL are all kept as strings, so any parsing,
 * comparison or arithmetic on them happens in the code that reads these objects. The full
 * constructor assigns all sixteen fields one to one. The no-argument constructor leaves every
 * field at its Java default: null for references, 0 for the int and long fields.
 */
package com.jalrevo.tv.entity;

import com.jalrevo.tv.base.BaseBean;

public class ProductBean extends BaseBean {
    /**
     * Boxed Long, so it reads null until set, unlike the primitive tempId below, which reads 0.
     */
    private Long id;
    private String unit;
    private String productid;
    private String size;
    private String sellprice;
    private String name;
    private String mprice1;
    /**
     * Primitive int, like sid, so both read 0 rather than null when never set.
     */
    private int spid;
    private String barcode;
    private int sid;
    private String imageurl;
    private String updatetime;

    private long tempId;//临时ID

    /**
     * These three are plain strings with no format checked here, so an empty or malformed value
     * passes through unchanged.
     */
    private String promotionprice;//促销价格
    private String promotionbegintime;//促销开始时间
    private String promotionendtime;//促销结束时间

    /**
     * Many adjacent parameters share the String type, so swapping two of them in a call still
     * compiles and silently stores values in the wrong fields.
     */
    public ProductBean(Long id, String unit, String productid, String size, String sellprice, String name, String mprice1, int spid, String barcode, int sid, String imageurl, String updatetime, long tempId, String promotionprice, String promotionbegintime, String promotionendtime) {
        this.id = id;
        this.unit = unit;
        this.productid = productid;
        this.size = size;
        this.sellprice = sellprice;
        this.name = name;
        this.mprice1 = mprice1;
        this.spid = spid;
        this.barcode = barcode;
        this.sid = sid;
        this.imageurl = imageurl;
        this.updatetime = updatetime;
        this.tempId = tempId;
        this.promotionprice = promotionprice;
        this.promotionbegintime = promotionbegintime;
        this.promotionendtime = promotionendtime;
    }

    /**
     * Leaves every field at its default; setters fill the object in afterwards.
     */
    public ProductBean() {
    }

    /**
     * May return null; unboxing the result straight into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMprice1() {
        return mprice1;
    }

    public void setMprice1(String mprice1) {
        this.mprice1 = mprice1;
    }

    public int getSpid() {
        return spid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public long getTempId() {
        return tempId;
    }

    public void setTempId(long tempId) {
        this.tempId = tempId;
    }

    public String getPromotionprice() {
        return promotionprice;
    }

    public void setPromotionprice(String promotionprice) {
        this.promotionprice = promotionprice;
    }

    public String getPromotionbegintime() {
        return promotionbegintime;
    }

    public void setPromotionbegintime(String promotionbegintime) {
        this.promotionbegintime = promotionbegintime;
    }

    public String getPromotionendtime() {
        return promotionendtime;
    }

    public void setPromotionendtime(String promotionendtime) {
        this.promotionendtime = promotionendtime;
    }
}
