/*
 * Binds the activity's layout views to its fields by id when constructed and sets them back to
 * null on unbind. The activity holds these references between the two calls, so code must not use
 * the fields after unbind.
 */
package com.jalrevo.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrevo.tv.R;
import com.youth.banner.Banner;

/**
 * 带图片轮播的展示界面的视图绑定：把布局中的控件赋给活动的字段，解绑时清空。每个查找都是必需的，
 * 布局里缺少某个 id 时构造即失败。
 */
public class BusinessLicenseActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value here is how unbind detects a
     * second call.
     */
    private BusinessLicenseActivity target;

    @UiThread
    public BusinessLicenseActivity_ViewBinding(BusinessLicenseActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and checks its class. A view of a different type fails
        // here just as a missing id does, and the quoted field name is what the failure message
        // reports.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.rvClearGoods = Utils.findRequiredViewAsType(source, R.id.rv_clear_goods, "field 'rvClearGoods'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
        // viewLine and viewLineText are bound as plain View, so no type check is made for them.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDateYang = Utils.findRequiredViewAsType(source, R.id.tv_date_yang, "field 'tvDateYang'", TextView.class);
        target.tvDateYin = Utils.findRequiredViewAsType(source, R.id.tv_date_yin, "field 'tvDateYin'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvScrollTitle = Utils.findRequiredViewAsType(source, R.id.tv_scroll_title, "field 'tvScrollTitle'", TextView.class);
        target.viewLineText = Utils.findRequiredView(source, R.id.view_line_text, "field 'viewLineText'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessLicenseActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared first, so this object no longer holds the
        // activity after unbind.
        this.target = null;

        // Nulling every field releases the views, and any code that reads these fields after
        // unbind gets null.
        target.tvName = null;
        target.banner = null;
        target.ivIcon = null;
        target.rvClearGoods = null;
        target.llContent = null;
        target.scrollView = null;
        target.viewLine = null;
        target.llAd = null;
        target.llTitle = null;
        target.tvTime = null;
        target.tvDateYang = null;
        target.tvDateYin = null;
        target.tvWeek = null;
        target.tvWeather = null;
        target.tvScrollTitle = null;
        target.viewLineText = null;
    }
}
