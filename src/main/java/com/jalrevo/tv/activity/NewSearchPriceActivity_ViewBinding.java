/*
 * Connects NewSearchPriceActivity's logo, title and three ViewStub fields to the views under a
 * given root, and clears them again on unbind. Only the stubs are bound here; the activity looks
 * up the views inside each stub after inflating it. A second unbind throws.
 */
package com.jalrevo.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrevo.tv.R;

public class NewSearchPriceActivity_ViewBinding implements Unbinder {
    private NewSearchPriceActivity target;

    @UiThread
    public NewSearchPriceActivity_ViewBinding(NewSearchPriceActivity target, View source) {
        this.target = target;

        // Every lookup fails with an exception naming the quoted field if the id is absent or the
        // view has another type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.vsHasPic = Utils.findRequiredViewAsType(source, R.id.vs_has_pic, "field 'vsHasPic'", ViewStub.class);
        target.vsNoPic = Utils.findRequiredViewAsType(source, R.id.vs_no_pic, "field 'vsNoPic'", ViewStub.class);
        target.vsBase = Utils.findRequiredViewAsType(source, R.id.vs_base, "field 'vsBase'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSearchPriceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing makes a repeat call throw at the check above.
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.vsHasPic = null;
        target.vsNoPic = null;
        target.vsBase = null;
    }
}
