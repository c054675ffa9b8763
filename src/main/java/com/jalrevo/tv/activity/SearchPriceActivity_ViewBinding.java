/*
 * Connects the views of the activity_search_price layout to the matching fields of
 * SearchPriceActivity. ButterKnife.bind in the activity's onCreate creates this binding, and the
 * constructor looks up each id in the given source view and assigns it with a type check. unbind
 * sets every one of those fields back to null and can run once only.
 */
package com.jalrevo.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrevo.tv.R;
import com.youth.banner.Banner;

public class SearchPriceActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind so that a second call can be detected.
     */
    private SearchPriceActivity target;

    /**
     * Must run on the UI thread after the layout is inflated, because each lookup fails if an id
     * is missing from source or its view is not of the expected type.
     */
    @UiThread
    public SearchPriceActivity_ViewBinding(SearchPriceActivity target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message when a lookup fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.rlNoPic = Utils.findRequiredViewAsType(source, R.id.rl_no_pic, "field 'rlNoPic'", RelativeLayout.class);
        target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
        target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.rlSpec = Utils.findRequiredViewAsType(source, R.id.rl_spec, "field 'rlSpec'", RelativeLayout.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
        target.rlBrand = Utils.findRequiredViewAsType(source, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
        // Banner is bound to the third-party Banner widget type, so the layout must declare that
        // class for this id.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPriceActivity target = this.target;
        // A second unbind throws IllegalStateException rather than silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is released first, then each view field is cleared so the activity no longer
        // holds the views.
        this.target = null;

        target.tvTitle = null;
        target.etCode = null;
        target.ivIcon = null;
        target.tvName = null;
        target.llTitle = null;
        target.ivArrow = null;
        target.rlNoPic = null;
        target.ivProductIcon = null;
        target.tvCode = null;
        target.tvProductName = null;
        target.tvSalePrice = null;
        target.tvMemberPrice = null;
        target.tvSpec = null;
        target.tvUnit = null;
        target.rlSpec = null;
        target.tvBrand = null;
        target.tvCreateDate = null;
        target.rlBrand = null;
        target.banner = null;
        target.rlResult = null;
    }
}
