/*
 * Holds the text view of one row of the rolling text list, looked up once so that binding needs no
 * search.
 */
package com.jalrevo.tv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.tv.R;

/**
 * 滚动文字列表的一行。
 */
public class DynamicViewHolder extends RecyclerView.ViewHolder {
    public TextView tvContent;

    public DynamicViewHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tv_content);
    }
}
