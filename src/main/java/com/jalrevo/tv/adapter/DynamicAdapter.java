/*
 * Shows a list of strings in a RecyclerView, one item_dynamic row per string, with each string
 * written into the holder's tvContent. The list is kept by reference, so the owner must notify the
 * adapter after changing it, and a null list gives zero rows.
 */
package com.jalrevo.tv.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.viewholder.DynamicViewHolder;

import java.util.List;

/**
 *通用适配器
 */

public final class DynamicAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<String> items;

    public DynamicAdapter(BaseActivity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DynamicViewHolder holder = new DynamicViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dynamic, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this guard only matters if the list shrinks
        // between counting and binding.
        if (items!=null && items.size()>0){
            DynamicViewHolder viewHolder = (DynamicViewHolder) holder;
            viewHolder.tvContent.setText(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }
}
