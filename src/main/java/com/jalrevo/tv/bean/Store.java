/*
 * Holds one store record as mutable fields with a getter and a setter for each; every setter
 * overwrites its field and every getter returns it unchanged. No rule links one field to another,
 * so a record can hold any mix of values. Text fields read null until set, while int and double
 * fields read 0 or 0.0. The class extends BaseBean.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * No constructor is declared, so the implicit no-argument one creates an empty record that the
 * setters fill one field at a time, in any order.
 */
public class Store extends BaseBean {

  private int id;
  private String code;
  private String name;
  private String linkman;
  private String linkmobile;
  /**
   * status, stopflag, joinflag and the other int flags accept any int; an unset one reads 0, the
   * same as an explicit 0.
   */
  private int status;
  /**
   * validtime, registtime, createtime and updatetime are kept as raw strings; nothing here parses
   * or compares them, so their format is set by whatever writes them.
   */
  private String validtime;
  private String areaid;
  private String trade;
  private String linkaddr;
  private int stopflag;
  private int joinflag;
  private String advertid;
  private String registtime;
  private String createtime;
  private String updatetime;
  private String operid;
  private String opername;
  private int vipflag;
  private int colorsizeflag;
  private int priceflag;
  private int spid;
  private String vendorcode;
  /**
   * distpricerate is a double but distprice is an int, so only distprice drops fractions; the two
   * are set separately and nothing derives one from the other.
   */
  private double distpricerate;
  private int distprice;
  /**
   * dbid and dbname are set by separate setters, so nothing keeps the int and the string
   * consistent with each other.
   */
  private int dbid;
  private String dbname;
  /**
   * dacity, dacounty and daprovince are independent strings; setting one leaves the other two
   * untouched.
   */
  private String dacity;
  private String dacounty;
  private String daprovince;
  private String acctype;
  private String account;
  private String accept;
  private int mobilepay;
  /**
   * terminalsn and terminalkey are plain strings, returned by their getters exactly as stored.
   */
  private String terminalsn;
  private String terminalkey;
  private String paytype;
  private int bsid;
  private String vertype;
  /**
   * Declared last but written and read like every other text field, with null until set.
   */
  private String invitecode;

  public String getTrade() {
    return trade;
  }

  public void setTrade(String trade) {
    this.trade = trade;
  }

  public int getColorsizeflag() {
    return colorsizeflag;
  }

  public void setColorsizeflag(int colorsizeflag) {
    this.colorsizeflag = colorsizeflag;
  }

  public String getDacity() {
    return dacity;
  }

  public void setDacity(String dacity) {
    this.dacity = dacity;
  }

  public String getTerminalkey() {
    return terminalkey;
  }

  public void setTerminalkey(String terminalkey) {
    this.terminalkey = terminalkey;
  }
  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getInvitecode() {
    return invitecode;
  }
  public void setInvitecode(String invitecode) {
    this.invitecode = invitecode;
  }

  public int getSpid() {
    return spid;
  }

  public void setSpid(int spid) {
    this.spid = spid;
  }

  public String getAdvertid() {
    return advertid;
  }

  public void setAdvertid(String advertid) {
    this.advertid = advertid;
  }

  public String getLinkmobile() {
    return linkmobile;
  }

  public void setLinkmobile(String linkmobile) {
    this.linkmobile = linkmobile;
  }

  public int getStopflag() {
    return stopflag;
  }

  public void setStopflag(int stopflag) {
    this.stopflag = stopflag;
  }

  public String getRegisttime() {
    return registtime;
  }

  public void setRegisttime(String registtime) {
    this.registtime = registtime;
  }

  public String getAreaid() {
    return areaid;
  }

  public void setAreaid(String areaid) {
    this.areaid = areaid;
  }

  public String getLinkaddr() {
    return linkaddr;
  }

  public void setLinkaddr(String linkaddr) {
    this.linkaddr = linkaddr;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getBsid() {
    return bsid;
  }

  public void setBsid(int bsid) {
    this.bsid = bsid;
  }

  public String getVendorcode() {
    return vendorcode;
  }

  public void setVendorcode(String vendorcode) {
    this.vendorcode = vendorcode;
  }

  public String getCreatetime() {
    return createtime;
  }

  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  public int getPriceflag() {
    return priceflag;
  }

  public void setPriceflag(int priceflag) {
    this.priceflag = priceflag;
  }

  public String getVertype() {
    return vertype;
  }

  public void setVertype(String vertype) {
    this.vertype = vertype;
  }

  public String getOperid() {
    return operid;
  }

  public void setOperid(String operid) {
    this.operid = operid;
  }

  /**
   * Returns the stored double as is; unset it reads 0.0.
   */
  public double getDistpricerate() {
    return distpricerate;
  }

  public void setDistpricerate(double distpricerate) {
    this.distpricerate = distpricerate;
  }

  public String getTerminalsn() {
    return terminalsn;
  }

  public void setTerminalsn(String terminalsn) {
    this.terminalsn = terminalsn;
  }


  public String getValidtime() {
    return validtime;
  }

  public void setValidtime(String validtime) {
    this.validtime = validtime;
  }

  public int getJoinflag() {
    return joinflag;
  }

  public void setJoinflag(int joinflag) {
    this.joinflag = joinflag;
  }

  public String getLinkman() {
    return linkman;
  }

  public void setLinkman(String linkman) {
    this.linkman = linkman;
  }

  public String getAcctype() {
    return acctype;
  }

  public void setAcctype(String acctype) {
    this.acctype = acctype;
  }

  public String getDaprovince() {
    return daprovince;
  }

  public void setDaprovince(String daprovince) {
    this.daprovince = daprovince;
  }

  public int getVipflag() {
    return vipflag;
  }

  public void setVipflag(int vipflag) {
    this.vipflag = vipflag;
  }

  public String getAccept() {
    return accept;
  }

  public void setAccept(String accept) {
    this.accept = accept;
  }

  public int getMobilepay() {
    return mobilepay;
  }

  public void setMobilepay(int mobilepay) {
    this.mobilepay = mobilepay;
  }

  public String getDacounty() {
    return dacounty;
  }

  public void setDacounty(String dacounty) {
    this.dacounty = dacounty;
  }

  public String getDbname() {
    return dbname;
  }

  public void setDbname(String dbname) {
    this.dbname = dbname;
  }

  public int getDistprice() {
    return distprice;
  }

  /**
   * Takes an int, so a fractional amount must be cast first, and the cast truncates: (int) 2.9
   * stores 2.
   */
  public void setDistprice(int distprice) {
    this.distprice = distprice;
  }

  public String getOpername() {
    return opername;
  }

  public void setOpername(String opername) {
    this.opername = opername;
  }

  public int getDbid() {
    return dbid;
  }

  public void setDbid(int dbid) {
    this.dbid = dbid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUpdatetime() {
    return updatetime;
  }

  public void setUpdatetime(String updatetime) {
    this.updatetime = updatetime;
  }

  public String getPaytype() {
    return paytype;
  }

  public void setPaytype(String paytype) {
    this.paytype = paytype;
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    // No check limits the value; negative or large ints are stored as given.
    this.status = status;
  }
  
}
