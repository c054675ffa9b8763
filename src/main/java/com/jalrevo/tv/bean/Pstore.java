/*
 * Holds one account or store record (names, codes, contact details, area fields, time strings,
 * numeric flags and a payment-type value) as private fields behind setter and getter pairs.
 * Nothing is validated or derived: each setter overwrites its field and each getter returns it as
 * stored. Only the no-argument constructor exists, so an instance is always built empty and then
 * filled one setter call at a time.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

public class  Pstore extends BaseBean {
    /**
     * Assigns nothing, so every int starts at 0, distpricerate at 0.0 and every reference at null
     * until the matching setter runs.
     */
    public Pstore() {}

    public void setDacity(String dacity) {
        this.dacity = dacity;
    }
    public String getDacity() {
        return dacity;
    }

    public void setTerminalkey(String terminalkey) {
        this.terminalkey = terminalkey;
    }
    public String getTerminalkey() {
        return terminalkey;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }
    public String getInvitecode() {
        return invitecode;
    }

    public void setSpid(int spid) {
        this.spid = spid;
    }
    public int getSpid() {
        return spid;
    }

    public void setAdvertid(String advertid) {
        this.advertid = advertid;
    }
    public String getAdvertid() {
        return advertid;
    }

    public void setLinkmobile(String linkmobile) {
        this.linkmobile = linkmobile;
    }
    public String getLinkmobile() {
        return linkmobile;
    }

    public void setStopflag(int stopflag) {
        this.stopflag = stopflag;
    }
    public int getStopflag() {
        return stopflag;
    }

    public void setRegisttime(String registtime) {
        this.registtime = registtime;
    }
    public String getRegisttime() {
        return registtime;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
    public String getAreaid() {
        return areaid;
    }

    public void setLinkaddr(String linkaddr) {
        this.linkaddr = linkaddr;
    }
    public String getLinkaddr() {
        return linkaddr;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setVendorcode(String vendorcode) {
        this.vendorcode = vendorcode;
    }
    public String getVendorcode() {
        return vendorcode;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }
    public String getFax() {
        return fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public String getEmail() {
        return email;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getCreatetime() {
        return createtime;
    }

    public void setPriceflag(int priceflag) {
        this.priceflag = priceflag;
    }
    public int getPriceflag() {
        return priceflag;
    }

    /**
     * vertype is an int accepted without any range check, so any value, including a negative one,
     * is stored as given.
     */
    public void setVertype(int vertype) {
        this.vertype = vertype;
    }
    public int getVertype() {
        return vertype;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }
    public String getOperid() {
        return operid;
    }

    public void setDistpricerate(double distpricerate) {
        this.distpricerate = distpricerate;
    }
    public double getDistpricerate() {
        return distpricerate;
    }

    /**
     * terminalsn and terminalkey are plain Strings with no length or format check; an empty string
     * and null are both kept as given.
     */
    public void setTerminalsn(String terminalsn) {
        this.terminalsn = terminalsn;
    }
    public String getTerminalsn() {
        return terminalsn;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }
    public String getValidtime() {
        return validtime;
    }

    public void setJoinflag(int joinflag) {
        this.joinflag = joinflag;
    }
    public int getJoinflag() {
        return joinflag;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }
    public String getLinkman() {
        return linkman;
    }

    public void setAcctype(String acctype) {
        this.acctype = acctype;
    }
    public String getAcctype() {
        return acctype;
    }

    public void setDaprovince(String daprovince) {
        this.daprovince = daprovince;
    }
    public String getDaprovince() {
        return daprovince;
    }

    public void setVipflag(int vipflag) {
        this.vipflag = vipflag;
    }
    public int getVipflag() {
        return vipflag;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }
    public String getAccept() {
        return accept;
    }

    public void setMobilepay(int mobilepay) {
        this.mobilepay = mobilepay;
    }
    public int getMobilepay() {
        return mobilepay;
    }

    public void setDacounty(String dacounty) {
        this.dacounty = dacounty;
    }
    public String getDacounty() {
        return dacounty;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }
    public String getTrade() {
        return trade;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }
    public String getDbname() {
        return dbname;
    }

    /**
     * distprice is an int and distpricerate is a double. They are separate fields, and neither is
     * computed from the other.
     */
    public void setDistprice(int distprice) {
        this.distprice = distprice;
    }
    public int getDistprice() {
        return distprice;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }
    public String getOpername() {
        return opername;
    }

    /**
     * dbid is an int and dbname a String; setting one does not touch the other, so callers keep
     * the pair consistent themselves.
     */
    public void setDbid(int dbid) {
        this.dbid = dbid;
    }
    public int getDbid() {
        return dbid;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
    public String getUpdatetime() {
        return updatetime;
    }

    /**
     * paytype is typed Object, so any value can be stored, including null. Callers reading it must
     * test the runtime type with instanceof before casting, because a cast to the wrong type
     * throws ClassCastException.
     */
    public void setPaytype(Object paytype) {
        this.paytype = paytype;
    }
    public Object getPaytype() {
        return paytype;
    }

    public void setAccount(String account) {
        this.account = account;
    }
    public String getAccount() {
        return account;
    }

    /**
     * status defaults to 0, so a record never given a status reads the same as one explicitly set
     * to 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    /**
     * The field declarations come after the accessors. Java resolves field names across the whole
     * class body, so the methods above compile against them regardless of order.
     */
    private String accept;
    private String createtime;
    private String operid;
    private String areaid;
    private int priceflag;
    private String fax;
    private String email;
    private String advertid;
    private double distpricerate;
    private String linkaddr;
    /**
     * vipflag, joinflag, mobilepay, priceflag and stopflag are ints; no method limits them to
     * particular values such as 0 or 1.
     */
    private int vipflag;
    private int spid;
    private String terminalkey;
    private String invitecode;
    private int vertype;
    private String daprovince;
    private String acctype;
    private int joinflag;
    private int mobilepay;
    private String linkman;
    private int id;
    private String terminalsn;
    private String vendorcode;
    /**
     * validtime, registtime, createtime and updatetime are Strings stored as given; nothing here
     * parses, compares or checks them.
     */
    private String validtime;
    private String linkmobile;
    private int stopflag;
    private String registtime;
    private String code;

    private String trade;
    private String dbname;
    private int distprice;
    private String dacounty;
    private String dacity;
    private String opername;
    private int dbid;
    private String name;
    private String updatetime;
    /**
     * Declared as Object rather than a specific type, which is why its accessors take and return
     * Object.
     */
    private Object paytype;
    private String account;
    private int status;
}
