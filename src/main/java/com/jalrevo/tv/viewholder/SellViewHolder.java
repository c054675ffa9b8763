/*
 * Caches the name, sell price and divider of one price list row when its holder is created, so
 * binding touches only these views.
 */
package com.jalrevo.tv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.tv.R;

/**
 * 价格列表的一行：品名、售价和分隔线。
 */
public class SellViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvSellPrice;
    public View divider;

    public SellViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSellPrice = itemView.findViewById(R.id.tv_sell_price);
        divider = itemView.findViewById(R.id.divider);
    }
}
