/*
 * Wraps a list of SearchProductBean records; getList returns the exact list given to setList, or
 * null before.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

import java.util.List;

public class SearchProductRootBean extends BaseBean {
    private List<SearchProductBean> list;

    public List<SearchProductBean> getList() {
        return list;
    }

    public void setList(List<SearchProductBean> list) {
        this.list = list;
    }
}
