/*
 * Lists plans by name, painting the selected plan with a teal background and white text and every
 * other plan white with dark text. Selection lives in each PlanBean's select flag, so the owner
 * changes the flags and refreshes the adapter to move the highlight. A tap on a plan name goes
 * through onItemClick to the public listener field, which callers assign after construction. With
 * no listener set, taps do nothing.
 */
package com.jalrevo.tv.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.bean.PlanBean;
import com.jalrevo.tv.utils.UIUtils;
import com.jalrevo.tv.utils.WriteErrorLogUtils;
import com.jalrevo.tv.viewholder.PlanViewHolder2;

import java.util.List;

/**
 * 方案列表适配器
 */

public final class PlanAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;

    public List<PlanBean> plans;

    public PlanAdapter(BaseActivity activity, List<PlanBean> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlanViewHolder2 holder = new PlanViewHolder2(LayoutInflater.from(activity).inflate(R.layout.item_paln_list2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (plans!=null && plans.size()>0){
            PlanBean planBean = plans.get(position);
            if (planBean != null){
                PlanViewHolder2 viewHolder = (PlanViewHolder2) holder;
                // Both branches set both the background and the text color, so a recycled holder
                // never keeps the previous plan's highlight.
                if (planBean.getSelect()) {
                    viewHolder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_8cc1c2));
                    viewHolder.tv_plan_name.setTextColor(UIUtils.getColor(R.color.color_ffffff));
                } else {
                    viewHolder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_ffffff));
                    viewHolder.tv_plan_name.setTextColor(UIUtils.getColor(R.color.color_333333));
                }
                viewHolder.tv_plan_name.setText(planBean.getName());
                // The click target is the name text view rather than the whole row, and it is
                // replaced on every bind so the lambda always carries the plan now shown.
                viewHolder.tv_plan_name.setOnClickListener(view -> PlanAdapter.this.onItemClick(planBean, view));
            }
        }
    }

    public interface OnPlanClickListener{
        void onPlanClick(PlanBean planBean);
    }

    /**
     * Null until a caller assigns it; onItemClick checks for null before using it.
     */
    public OnPlanClickListener listener;

    //方案列表item的点击事件
    private void onItemClick(PlanBean planBean, View view) {
        // Without a listener the tap is ignored entirely, including the log call below.
        if (listener != null) {
            listener.onPlanClick(planBean);
            WriteErrorLogUtils.writeErrorLog(null,"","itemView.setOnClickListener","");
        }
    }

    @Override
    public int getItemCount() {
        if (plans == null) {
            return 0;
        } else {
            return plans.size();
        }
    }
}
