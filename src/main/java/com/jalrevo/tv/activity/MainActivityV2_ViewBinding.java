/*
 * Connects MainActivityV2's view fields to the views under a given root, and later clears them.
 * The constructor looks up each field by its resource id in source and assigns it into the
 * target's fields. unbind nulls the same sixteen fields so the activity no longer holds its views.
 * unbind may run only once per binding; a second call throws.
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

public class MainActivityV2_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value means the bindings were already
     * cleared.
     */
    private MainActivityV2 target;

    @UiThread
    public MainActivityV2_ViewBinding(MainActivityV2 target, View source) {
        this.target = target;

        // Each lookup is required. Butter Knife's Utils fails with an exception naming the quoted
        // field if the id is absent from source or the view is not of the given class.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // These two fields are plain View, so only the view's presence is checked, not its type.
        target.viewLineText = Utils.findRequiredView(source, R.id.view_line_text, "field 'viewLineText'");
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
        target.tvDateYang = Utils.findRequiredViewAsType(source, R.id.tv_date_yang, "field 'tvDateYang'", TextView.class);
        target.tvDateYin = Utils.findRequiredViewAsType(source, R.id.tv_date_yin, "field 'tvDateYin'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvTime  = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvScrollTitle = Utils.findRequiredViewAsType(source, R.id.tv_scroll_title, "field 'tvScrollTitle'", TextView.class);
        target.rvClearGoods = Utils.findRequiredViewAsType(source, R.id.rv_clear_goods, "field 'rvClearGoods'", RecyclerView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivityV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is copied to a local and the field is nulled before the view fields are
        // cleared. This makes a repeat call hit the check above instead of clearing a second time.
        this.target = null;

        // Clears every field set in the constructor, in the same order, so the activity drops its
        // references to these views.
        target.ivIcon = null;
        target.tvName = null;
        target.llTitle = null;
        target.viewLineText = null;
        target.llContent = null;
        target.scrollView = null;
        target.tvDateYang = null;
        target.tvDateYin = null;
        target.viewLine = null;
        target.tvWeek = null;
        target.tvTime = null;
        target.tvWeather = null;
        target.tvScrollTitle = null;
        target.rvClearGoods = null;
        target.ivAd = null;
        target.llAd = null;
    }
}
