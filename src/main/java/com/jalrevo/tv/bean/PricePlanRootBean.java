/*
 * The plans sit two levels down, so callers read getData().getList() and must handle either level
 * being null when the response omits it.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

import java.util.List;

/**
 * 价格方案列表接口返回，方案在 data.list 中。
 */
public class PricePlanRootBean extends BaseBean {
    private int retcode;
    private String retmsg;
    private DataBean data;

    public int getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Nested holder that matches the shape of the data object; its only content is the list.
     */
    public static class DataBean extends BaseBean {
        private List<PlanBean> list;

        public List<PlanBean> getList() {
            return list;
        }
    }
}
