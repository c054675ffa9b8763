/*
 * Generic over the payload type T. The class has only getters, so its fields are filled when a
 * response is parsed into it.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * 登录接口返回：retcode 为 0 表示登录成功，否则 retmsg 为失败原因。
 */
public class LoginBean<T> extends BaseBean {
    private int retcode;
    private String retmsg;
    private T data;

    public int getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public T getData() {
        return data;
    }
}
