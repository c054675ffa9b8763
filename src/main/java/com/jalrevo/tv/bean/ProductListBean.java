/*
 * Has the same envelope shape as the plan list response, plus a requesttime value that is kept as
 * text rather than parsed into a date.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;
import com.jalrevo.tv.entity.ProductBean;

import java.util.List;

/**
 * 方案商品列表接口返回，商品在 data.list 中；requesttime 为本次请求的服务器时间。
 */
public class ProductListBean extends BaseBean {
    private int retcode;
    private String retmsg;
    private String requesttime;
    private DataBean data;

    public int getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public String getRequesttime() {
        return requesttime;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holder for the data object. Products are reached through getData().getList(), and either
     * step can be null if the response omits it.
     */
    public static class DataBean extends BaseBean {
        private List<ProductBean> list;

        public List<ProductBean> getList() {
            return list;
        }
    }
}
