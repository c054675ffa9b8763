/*
 * Holds one version record as fields with paired setters and getters that store and return values
 * unchanged. Int fields such as clienttype and forceupdate read 0 until set, and string fields
 * read null. The class extends BaseBean.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

public class VersionBean extends BaseBean {
    private int clienttype;//终端类型 1、收银APP 2、JAVA的TOMCAT服务器 3、平台WEB
    private String downaddress;
    private String cname;//软件包名
    private String memo;
    private String vcode;//版本号
    /**
     * An int read as given; nothing here restricts it to 0 or 1.
     */
    private int forceupdate;
    private String vurl;
    private String updateinfo;
    private int isdebug;
    private int appid;
    private int id;
    private String updatetime;
    /**
     * downaddress, vurl and updateaddress are three independent strings; none is derived from
     * another.
     */
    private String updateaddress;

    /**
     * Accepts any int; an unset clienttype reads 0, which is none of the three values listed on
     * the field.
     */
    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public int getClienttype() {
        return clienttype;
    }

    public void setDownaddress(String downaddress) {
        this.downaddress = downaddress;
    }

    public String getDownaddress() {
        return downaddress;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCname() {
        return cname;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * The version is kept as text, so String.compareTo puts "1.10" before "1.9". Ordering by
     * version number takes parsing outside this class.
     */
    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getVcode() {
        return vcode;
    }

    public void setForceupdate(int forceupdate) {
        this.forceupdate = forceupdate;
    }

    public int getForceupdate() {
        return forceupdate;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public String getVurl() {
        return vurl;
    }

    public void setUpdateinfo(String updateinfo) {
        this.updateinfo = updateinfo;
    }

    public String getUpdateinfo() {
        return updateinfo;
    }

    public void setIsdebug(int isdebug) {
        this.isdebug = isdebug;
    }

    public int getIsdebug() {
        return isdebug;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getAppid() {
        return appid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdateaddress(String updateaddress) {
        this.updateaddress = updateaddress;
    }

    public String getUpdateaddress() {
        return updateaddress;
    }
}
