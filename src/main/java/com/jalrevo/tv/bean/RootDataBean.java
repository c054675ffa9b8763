/*
 * Generic envelope that exposes only retcode and data; retmsg is parsed but has no getter here.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * 接口通用返回：retcode 为 0 表示成功，retmsg 为提示信息，data 为数据。
 */
public class RootDataBean<T> extends BaseBean {
    private int retcode;
    private String retmsg;
    private T data;

    public int getRetcode() {
        return retcode;
    }

    public T getData() {
        return data;
    }
}
