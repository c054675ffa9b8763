/*
 * Like RootDataBean, but data is a List<T>, and only data has a getter.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

import java.util.List;

/**
 * 接口通用返回，data 为列表。
 */
public class RootDataListBean<T> extends BaseBean {
    private int retcode;
    private String retmsg;
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
