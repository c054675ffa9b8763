/*
 * Caches the views of one row of the member or promotion price list; the special price view shows
 * whichever member or promotion price the adapter picks.
 */
package com.jalrevo.tv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrevo.tv.R;

/**
 * 带会员价/促销价的价格列表的一行：品名、售价、特价和分隔线。
 */
public class SellMemberViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvSellPrice;
    public TextView tvSpecialPrice;
    public View divider;

    public SellMemberViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSellPrice = itemView.findViewById(R.id.tv_sell_price);
        tvSpecialPrice = itemView.findViewById(R.id.tv_special_price);
        divider = itemView.findViewById(R.id.divider);
    }
}
