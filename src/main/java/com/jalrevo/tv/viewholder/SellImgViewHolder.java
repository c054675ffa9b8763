/*
 * Caches the five views of one picture price cell when its holder is created, so that each bind
 * only sets their content.
 */
package com.jalrevo.tv.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.tv.R;

/**
 * 带商品图片的价格格子：品名、售价、特价、价格区域(在 RelativeLayout 中)和商品图片。
 */
public class SellImgViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvPrice;
    public TextView tvSpecialPrice;
    public LinearLayout priceLayout;
    public ImageView ivProduct;

    public SellImgViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for any id the inflated layout lacks, and the matching field
        // then stays null.
        tvName = itemView.findViewById(R.id.tv_name);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvSpecialPrice = itemView.findViewById(R.id.tv_special_price);
        priceLayout = itemView.findViewById(R.id.price_layout);
        ivProduct = itemView.findViewById(R.id.iv_product);
    }
}
