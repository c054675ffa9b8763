/*
 * Same shape as PlanViewHolder, for rows of the price plan list; tv_plan_name is looked up in this
 * row's own layout.
 */
package com.jalrevo.tv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.tv.R;

/**
 * 价格方案列表的一行。
 */
public class PlanViewHolder2 extends RecyclerView.ViewHolder {
    public TextView tv_plan_name;

    public PlanViewHolder2(View itemView) {
        super(itemView);
        tv_plan_name = itemView.findViewById(R.id.tv_plan_name);
    }
}
