/*
 * Assigns the URL dialog's title and list views, found by id in the given view, to its fields, and
 * sets them to null on unbind. Each lookup is required, so a missing or wrongly typed view fails
 * during binding.
 */
package com.jalrevo.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrevo.tv.R;

public class SelectUrlDialog_ViewBinding implements Unbinder {
  private SelectUrlDialog target;

  @UiThread
  public SelectUrlDialog_ViewBinding(SelectUrlDialog target, View source) {
    this.target = target;

    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUrlDialog target = this.target;
    // Unbinding a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanTitle = null;
    target.rvPlan = null;
  }
}
