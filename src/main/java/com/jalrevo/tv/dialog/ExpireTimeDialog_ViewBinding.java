/*
 * Wires the four views of the expiry dialog. The constructor looks each view up by id in the given
 * view and assigns it to the dialog's package-visible field, and unbind clears those fields again.
 * Each lookup is required, so a missing id or a view of another type fails at bind time instead of
 * leaving a null field.
 */
package com.jalrevo.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrevo.tv.R;

public class ExpireTimeDialog_ViewBinding implements Unbinder {
  private ExpireTimeDialog target;

  @UiThread
  public ExpireTimeDialog_ViewBinding(ExpireTimeDialog target, View source) {
    this.target = target;

    target.tvExpireTitle = Utils.findRequiredViewAsType(source, R.id.tv_expire_title, "field 'tvExpireTitle'", TextView.class);
    target.ivExpire = Utils.findRequiredViewAsType(source, R.id.iv_expire, "field 'ivExpire'", ImageView.class);
    target.tvExpireTips = Utils.findRequiredViewAsType(source, R.id.tv_expire_tips, "field 'tvExpireTips'", TextView.class);
    target.btExpireSure = Utils.findRequiredViewAsType(source, R.id.bt_expire_sure, "field 'btExpireSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpireTimeDialog target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpireTitle = null;
    target.ivExpire = null;
    target.tvExpireTips = null;
    target.btExpireSure = null;
  }
}
