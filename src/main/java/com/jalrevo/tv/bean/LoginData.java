/*
 * The alternate addresses stay here as one joined string, and splitting them is left to whoever
 * reads the getter.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * 登录成功的数据：操作员、门店，以及以 "," 分隔的备用服务器地址。
 */
public class LoginData extends BaseBean {
    private User user;
    private Store store;
    private String alternateDomainName;

    public User getUser() {
        return user;
    }

    public Store getStore() {
        return store;
    }

    public String getAlternateDomainName() {
        return alternateDomainName;
    }
}
