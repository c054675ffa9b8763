/*
 * The payload is a SearchParamsBean; retcode and retmsg are parsed but have no getters.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * 价格查询机设置接口返回。
 */
public class SearchRootBean extends BaseBean {
    private int retcode;
    private String retmsg;
    private SearchParamsBean data;

    public SearchParamsBean getData() {
        return data;
    }
}
