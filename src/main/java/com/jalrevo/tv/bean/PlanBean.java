/*
 * Only select has a setter, so code and name stay as parsed and only the selection flag changes
 * while a list is shown.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * 价格方案：编码和名称；select 为方案弹窗中的选中状态。
 */
public class PlanBean extends BaseBean {
    private String code;
    private String name;
    private boolean select;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
