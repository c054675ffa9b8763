/*
 * Shows a list of URL entries in a RecyclerView, highlights each entry whose select flag is set,
 * and passes taps to a registered listener. The caller shares the list and the listener through
 * public fields, and the list is read only when rows bind, so changes to it need the usual adapter
 * notify calls before they appear.
 */
package com.jalrevo.tv.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.bean.UrlBean;
import com.jalrevo.tv.utils.UIUtils;
import com.jalrevo.tv.viewholder.PlanViewHolder;

import java.util.List;

public final class PlanListAdapter extends RecyclerView.Adapter {

    /**
     * May stay null, and taps are then ignored.
     */
    public OnPlanSelectListener listener;
    private BaseActivity activity;
    public List<UrlBean> urls;

    public PlanListAdapter(BaseActivity activity, List<UrlBean> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_paln_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null list gives a count of zero, so this guard mainly covers a list emptied without
        // notifying the adapter.
        if (this.urls != null && this.urls.size() > 0) {
            UrlBean bean = this.urls.get(position);
            if (bean != null) {
                PlanViewHolder vh = (PlanViewHolder) holder;
                // Both branches set both colors because recycled views keep whatever colors their
                // previous row had.
                if (bean.isSelect()) {
                    vh.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_8cc1c2));
                    vh.tv_plan_name.setTextColor(UIUtils.getColor(R.color.color_ffffff));
                } else {
                    vh.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_ffffff));
                    vh.tv_plan_name.setTextColor(UIUtils.getColor(R.color.color_333333));
                }
                vh.tv_plan_name.setText(bean.getUrl());
                // The lambda captures this bean, so a tap reports the item bound here rather than
                // looking it up again by position.
                vh.itemView.setOnClickListener(view -> onItemClick(bean, view));
            }
        }
    }

    private void onItemClick(UrlBean bean, View view) {
        if (listener != null) {
            listener.onPlanSelected(bean);
        }
    }

    @Override
    public final int getItemCount() {
        if (urls == null) {
            return 0;
        }
        return urls.size();
    }

    public interface OnPlanSelectListener {
        /**
         * 选择方案
         */
        void onPlanSelected(UrlBean urlBean);
    }
}
