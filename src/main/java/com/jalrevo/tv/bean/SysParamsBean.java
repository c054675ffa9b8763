/*
 * Carries display settings as strings, each with a getter and a setter that return and store the
 * value unchanged. Settings that look numeric or on/off, such as rows, refresh rate and font size,
 * stay text here. Whoever reads them must parse them and handle null, which each field holds until
 * set. The class extends BaseBean.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * Field names start with a capital letter, while under JavaBeans naming the accessors expose
 * properties such as sysTvImage and showMarketPrice. Mapping by field name and mapping by accessor
 * therefore produce keys whose first letters differ.
 */
public class SysParamsBean extends BaseBean {
    private String SysTvImage;//广告图片地址
    private String SysTvOver;//上下滚动时滚动图和商品列表停留时间
    private String SysTvRight;//商品列表右对齐显示
    private String SysTvPrice;//价格显示
    private String SysTvFontSize;//界面总体字体放大
    private String SysTvRolling;//单图滚动效果
    private String SysTvTitle;//多图效果显示标题
    private String SysTvRows;//左右滚动每页商品行数
    /**
     * As a string, "1" and "1.0" are different values here; nothing in the class converts the
     * value or checks it against 1 or 0.
     */
    private String SysTvlongitud;//多图效果，页面左右滚动还是上下滚动  1：左右 0：上下
    /**
     * Kept as text, so a value such as "5" must be parsed. Integer.parseInt throws
     * NumberFormatException on null or non-numeric input.
     */
    private String SysTvRefreshRate;//刷新频率(/分)
    private String SysTvContent;//滚动文本，单图效果显示的底部通知
    private String SysTvMode;//效果模式
    private String SysTvDynamic;//图片动态缩放效果
    private String SysTvCutPage;//左右切换页面
    private String SysTvLogo;//门店LOGO
    private String SysTvName;//门店名称
    private String ShowMarketPrice;//显示市场价
    private String SysTvShow;//显示主题和原价的位置
    private String SysTvModeStyle;//主题配色
    private String SysTvImage2;//第二张图片
    private String SysTvImage3;//第三张图片

    public String getSysTvImage() {
        return SysTvImage;
    }

    public void setSysTvImage(String sysTvImage) {
        // The parameter differs from the field only in the case of its first letter, and Java
        // names are case-sensitive, so this unqualified assignment still writes the field.
        SysTvImage = sysTvImage;
    }

    public String getSysTvOver() {
        return SysTvOver;
    }

    public void setSysTvOver(String over) {
        this.SysTvOver = over;
    }

    public String getSysTvRight() {
        return SysTvRight;
    }

    public void setSysTvRight(String right) {
        this.SysTvRight = right;
    }

    public String getSysTvFontSize() {
        return SysTvFontSize;
    }

    public void setSysTvFontSize(String fontSize) {
        this.SysTvFontSize = fontSize;
    }

    public String getSysTvPrice() {
        return SysTvPrice;
    }

    public void setSysTvPrice(String price) {
        this.SysTvPrice = price;
    }

    public String getSysTvRolling() {
        return SysTvRolling;
    }

    public void setSysTvRolling(String rolling) {
        this.SysTvRolling = rolling;
    }

    public String getSysTvTitle() {
        return SysTvTitle;
    }

    public void setSysTvTitle(String title) {
        this.SysTvTitle = title;
    }

    public String getSysTvRows() {
        return SysTvRows;
    }

    public void setSysTvRows(String rows) {
        this.SysTvRows = rows;
    }

    public String getSysTvlongitud() {
        return SysTvlongitud;
    }

    public void setSysTvlongitud(String longitud) {
        this.SysTvlongitud = longitud;
    }

    public String getSysTvRefreshRate() {
        return SysTvRefreshRate;
    }

    public void setSysTvRefreshRate(String refreshRate) {
        this.SysTvRefreshRate = refreshRate;
    }

    public String getSysTvContent() {
        return SysTvContent;
    }

    public void setSysTvContent(String sysTvContent) {
        SysTvContent = sysTvContent;
    }

    public String getSysTvMode() {
        return SysTvMode;
    }

    public void setSysTvMode(String mode) {
        this.SysTvMode = mode;
    }

    public String getSysTvDynamic() {
        return SysTvDynamic;
    }

    public void setSysTvDynamic(String sysTvDynamic) {
        SysTvDynamic = sysTvDynamic;
    }

    public String getSysTvCutPage() {
        return SysTvCutPage;
    }

    public void setSysTvCutPage(String sysTvCutPage) {
        SysTvCutPage = sysTvCutPage;
    }

    public String getSysTvLogo() {
        return SysTvLogo;
    }

    public void setSysTvLogo(String sysTvLogo) {
        SysTvLogo = sysTvLogo;
    }

    public String getSysTvName() {
        return SysTvName;
    }

    public void setSysTvName(String sysTvName) {
        SysTvName = sysTvName;
    }

    public String getShowMarketPrice() {
        return ShowMarketPrice;
    }

    public void setShowMarketPrice(String showMarketPrice) {
        ShowMarketPrice = showMarketPrice;
    }

    public String getSysTvShow() {
        return SysTvShow;
    }

    public void setSysTvShow(String sysTvShow) {
        SysTvShow = sysTvShow;
    }

    public String getSysTvModeStyle() {
        return SysTvModeStyle;
    }

    public void setSysTvModeStyle(String sysTvModeStyle) {
        SysTvModeStyle = sysTvModeStyle;
    }

    public String getSysTvImage2() {
        return SysTvImage2;
    }

    public void setSysTvImage2(String sysTvImage2) {
        SysTvImage2 = sysTvImage2;
    }

    public String getSysTvImage3() {
        return SysTvImage3;
    }

    public void setSysTvImage3(String sysTvImage3) {
        // Stored independently of the other two image fields; none of the three setters clears or
        // shifts the others.
        SysTvImage3 = sysTvImage3;
    }
}
