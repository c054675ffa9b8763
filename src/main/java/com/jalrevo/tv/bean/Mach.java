/*
 * Plain data holder of nineteen fields. Each field has a getter and a setter that return or store
 * the value unchanged, with no validation. Unset int fields read as 0 and String fields as null.
 * The class is Serializable through BaseBean and declares no serialVersionUID, so adding, removing
 * or retyping a field changes the computed version, and instances serialized earlier then fail to
 * deserialize.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

public class Mach extends BaseBean{

    /**
     * clienttype, spid, sid, stopflag and id are ints, so a stored 0 cannot be told apart from a
     * value that was never set.
     */
    private int clienttype;
    /**
     * createtime, lasttime and updatetime are kept as raw Strings; nothing here parses or compares
     * them.
     */
    private String createtime;
    private String code;
    private String lastip;
    /**
     * vipcharge and vipmoney are Strings, so any arithmetic on them needs the caller to parse the
     * text and handle null or non-numeric values.
     */
    private String vipcharge;
    private String vipmoney;
    private String datastart;
    private String operid;
    private int spid;
    private int sid;
    private String serialno;
    private int stopflag;
    private String lasttime;
    private String lastuser;
    private String opername;
    private String name;
    private String updbflag;
    private int id;
    private String updatetime;

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLastip(String lastip) {
        this.lastip = lastip;
    }

    public void setVipcharge(String vipcharge) {
        this.vipcharge = vipcharge;
    }

    public void setVipmoney(String vipmoney) {
        this.vipmoney = vipmoney;
    }

    public void setDatastart(String datastart) {
        this.datastart = datastart;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public void setLastuser(String lastuser) {
        this.lastuser = lastuser;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdbflag(String updbflag) {
        this.updbflag = updbflag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getClienttype() {
        return clienttype;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCode() {
        return code;
    }

    public String getLastip() {
        return lastip;
    }

    public String getVipcharge() {
        return vipcharge;
    }

    public String getVipmoney() {
        return vipmoney;
    }

    public String getDatastart() {
        return datastart;
    }

    public String getOperid() {
        return operid;
    }

    public int getSpid() {
        return spid;
    }

    public int getSid() {
        return sid;
    }

    public String getSerialno() {
        return serialno;
    }

    public int getStopflag() {
        return stopflag;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getLastuser() {
        return lastuser;
    }

    public String getOpername() {
        return opername;
    }

    public String getName() {
        return name;
    }

    public String getUpdbflag() {
        return updbflag;
    }

    public int getId() {
        return id;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
