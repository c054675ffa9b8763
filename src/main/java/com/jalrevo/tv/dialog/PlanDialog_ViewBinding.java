/*
 * Binds the plan dialog's title and list views by id into its fields and clears them on unbind. A
 * missing view, or one of another type, fails at bind time.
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

public class PlanDialog_ViewBinding implements Unbinder {
  private PlanDialog target;

  @UiThread
  public PlanDialog_ViewBinding(PlanDialog target, View source) {
    this.target = target;

    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanTitle = null;
    target.rvPlan = null;
  }
}
