/*
 * Holds a list of expiry records. The list is exposed as the property data through getData and
 * setData, although the field is named list, so field-based and accessor-based mapping see
 * different names. Each ExpireBean keeps its expiry time as an unparsed String next to two ints
 * that default to 0.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

import java.util.List;

public class ExpireRootBean extends BaseBean {
    private List<ExpireBean> list;

    public List<ExpireBean> getData() {
        return list;
    }

    public void setData(List<ExpireBean> list) {
        this.list = list;
    }

    public static class ExpireBean {

        private String expiretime;
        private int vertype;
        private int verid;

        public String getExpiretime() {
            return expiretime;
        }

        public void setExpiretime(String expiretime) {
            this.expiretime = expiretime;
        }

        public int getVertype() {
            return vertype;
        }

        public void setVertype(int vertype) {
            this.vertype = vertype;
        }

        public int getVerid() {
            return verid;
        }

        public void setVerid(int verid) {
            this.verid = verid;
        }
    }
}
