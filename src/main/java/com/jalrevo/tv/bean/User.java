/*
 * Holds one user record as private fields, each with a setter that overwrites it without checks
 * and a getter that returns the stored value. Text fields stay null until set and numeric fields
 * start at 0, so an unset inpriceflag reads 0, the first of the two values its comment lists. The
 * class extends BaseBean.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * No constructor is declared, so records start empty and are filled through the setters. Here each
 * setter appears before its getter, which has no effect on behavior.
 */
public class User extends BaseBean {

    private String code;
    private String roleid;
    private int spid;
    private String userid;
    /**
     * A plain int that nothing here increments; it changes only through setLogincount.
     */
    private int logincount;
    private int sid;
    private int stopflag;
    private String cashprvi;
    private int id;
    private int saleflag;
    private String wxopenid;
    private int inpriceflag;//0、看不到底价 1、看到底价
    private String createtime;
    private String lastip;
    /**
     * lastip and lastlogin are separate strings; setting one updates neither the other nor
     * logincount.
     */
    private String lastlogin;
    /**
     * Reads 0 until set; the bean supplies no other default.
     */
    private int perpagecnt;
    private String mobile;
    private int cashflag;
    private int wxmnpflag;
    private String operid;
    private int adminflag;
    private int dsc;
    /**
     * The only floating-point field: unset it reads 0.0, and a decimal such as 0.01 is kept as its
     * nearest binary double.
     */
    private double maxround;
    private String opername;
    private int rechargeflag;
    private String name;
    private String rfid;
    private String pwd;
    private String updatetime;
    private int status;
    /**
     * Like cashprvi, a free-form string; no parsing or splitting is applied.
     */
    private String wxmnptprvi;

    public void setWxmnptprvi(String wxmnptprvi) {
        this.wxmnptprvi = wxmnptprvi;
    }

    public String getWxmnptprvi() {
        return wxmnptprvi;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public int getSpid() {
        return spid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setLogincount(int logincount) {
        this.logincount = logincount;
    }

    public int getLogincount() {
        return logincount;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSid() {
        return sid;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }

    public int getStopflag() {
        return stopflag;
    }

    public void setCashprvi(String cashprvi) {
        this.cashprvi = cashprvi;
    }

    public String getCashprvi() {
        return cashprvi;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSaleflag(int saleflag) {
        this.saleflag = saleflag;
    }

    public int getSaleflag() {
        return saleflag;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    /**
     * Accepts any int, not only 0 or 1; a value such as 2 is stored as given.
     */
    public void setInpriceflag(int inpriceflag) {
        this.inpriceflag = inpriceflag;
    }

    public int getInpriceflag() {
        return inpriceflag;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setLastip(String lastip) {
        this.lastip = lastip;
    }

    public String getLastip() {
        return lastip;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public String getLastlogin() {
        return lastlogin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCashflag(int cashflag) {
        this.cashflag = cashflag;
    }

    public int getCashflag() {
        return cashflag;
    }

    public void setWxmnpflag(int wxmnpflag) {
        this.wxmnpflag = wxmnpflag;
    }

    public int getWxmnpflag() {
        return wxmnpflag;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getOperid() {
        return operid;
    }

    public void setAdminflag(int adminflag) {
        this.adminflag = adminflag;
    }

    public int getAdminflag() {
        return adminflag;
    }

    public void setDsc(int dsc) {
        this.dsc = dsc;
    }

    public int getDsc() {
        return dsc;
    }

    public void setMaxround(double maxround) {
        this.maxround = maxround;
    }

    public double getMaxround() {
        return maxround;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getOpername() {
        return opername;
    }

    public void setRechargeflag(int rechargeflag) {
        this.rechargeflag = rechargeflag;
    }

    public int getRechargeflag() {
        return rechargeflag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public String getRfid() {
        return rfid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setPerpagecnt(int perpagecnt) {
        this.perpagecnt = perpagecnt;
    }

    /**
     * Returns the stored count unchanged, 0 if setPerpagecnt was never called.
     */
    public int getPerpagecnt() {
        return perpagecnt;
    }
}
