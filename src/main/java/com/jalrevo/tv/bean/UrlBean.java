/*
 * Unlike the other beans, url also has a setter, so instances can be built locally as well as
 * parsed.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * 备用服务器地址；select 为地址弹窗中的选中状态。
 */
public class UrlBean extends BaseBean {
    private String url;
    private boolean select;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
