/*
 * Shows a price table of product names and sell prices, with headerCount title cells at the start
 * that use their own layout and view type -1. Positions below headerCount are headers, and later
 * positions map to products at position - headerCount, so getItemCount adds headerCount to the
 * list size. The header price label depends on useGram, and product row height comes from the
 * container height and row count. For headerCount 2 to 4, a divider pattern repeats every
 * headerCount positions.
 */
package com.jalrevo.tv.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.entity.ProductBean;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.StringUtils;
import com.jalrevo.tv.utils.UIUtils;
import com.jalrevo.tv.viewholder.SellViewHolder;

import java.util.List;

/**
 * 简单商品显示列表：商品名、价格
 */

public final class SellAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<ProductBean> products;
    private int rows;
    /**
     * Only the values 1 to 4 produce header view types, yet any value is added to the item count
     * and subtracted from positions when reading products.
     */
    private int headerCount;
    private int width;
    private int containerHeight;
    private boolean useGram;
    private String fontSize;//根据这个字段的值设置字体大小，但是长度不设置

    public SellAdapter(BaseActivity activity, List<ProductBean> products, int rows, int headerCount, int width, int containerHeight, boolean useGram) {
        this.activity = activity;
        this.products = products;
        this.rows = rows;
        this.headerCount = headerCount;
        this.width = width;
        this.containerHeight = containerHeight;
        this.useGram = useGram;
        fontSize = (String) SharedPreferencesUtils.get("SysTvFontSize", "");
    }

    /**
     * 获取Item的类型
     */
    @Override
    public int getItemViewType(int position) {
        // Returns -1 for positions 0 through headerCount - 1. For example, headerCount 3 makes
        // positions 0, 1 and 2 headers and position 3 the first product. All other positions get
        // the base type, 0.
        if (headerCount == 1) {
            //只有一个title
            if (position == 0) {
                return -1;//固定位置为表头
            } else {
                return super.getItemViewType(position);
            }
        } else if (headerCount == 2) {
            if (position == 0 || position == 1) {
                //有两个title
                return -1;
            } else {
                return super.getItemViewType(position);
            }
        } else if (headerCount == 3) {
            if (position == 0 || position == 1 || position == 2) {
                //有三个title
                return -1;
            } else {
                return super.getItemViewType(position);
            }
        } else if (headerCount == 4) {
            if (position == 0 || position == 1 || position == 2 || position == 3) {
                //有四个title
                return -1;
            } else {
                return super.getItemViewType(position);
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {// headerview
            // Header cells keep the height and text sizes from their layout; only product rows are
            // resized and restyled.
            SellViewHolder holder = new SellViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sell_title, parent, false));
            //此布局不设置LayoutParams
            return holder;
        } else {
            SellViewHolder holder = new SellViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sellv3, parent, false));
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // e.g. containerHeight 900, y36 = 36 and rows 6 give (900 - 36) / 6 = 144 px per
            // row. rows of 0 throws.
            layoutParams.height = (containerHeight - UIUtils.getDimens(R.dimen.y36)) / rows;
            holder.itemView.setLayoutParams(layoutParams);

            // A blank value or "0" keeps the layout sizes, and a non-numeric value throws
            // NumberFormatException.
            if (StringUtils.isNotBlank(fontSize) && !fontSize.equals("0")){
                holder.tvName.setTextSize(Float.parseFloat(fontSize));
                holder.tvSellPrice.setTextSize(Float.parseFloat(fontSize));
            }
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list nothing is bound, not even the header cells that getItemCount
        // still reports, so headers show only their layout's default text.
        if (products != null && products.size() > 0) {
            SellViewHolder viewHolder = (SellViewHolder) holder;
            // The view type is recomputed here to tell header cells from product cells, since the
            // holder class is the same for both.
            int headerLayoutViewType = getItemViewType(position);
            if (headerLayoutViewType != -1) {
                //替换position后的值（此处为position-headerCount）
                ProductBean bean = products.get(position - headerCount);
                if (bean != null) {
                    // An empty name blanks both texts, so a recycled holder shows nothing of its
                    // previous product. A null bean leaves the holder as it was.
                    if (TextUtils.isEmpty(bean.getName())) {
                        viewHolder.tvName.setText("");
                        viewHolder.tvSellPrice.setText("");
                    } else {
                        viewHolder.tvName.setText(bean.getName());
                        viewHolder.tvSellPrice.setText("" + bean.getSellprice());
                    }
                }
            } else {
                // The header label switches between a per-500 g price and a per-kilogram price.
                // The product prices themselves are shown unchanged.
                if (useGram) {
                    viewHolder.tvSellPrice.setText("售价\n(元/500g)");
                } else {
                    viewHolder.tvSellPrice.setText("售价(元/Kg)");
                }
            }
            // The divider shows on every position except the last of each group of headerCount.
            // With 3, positions 0 and 1 show it, 2 hides it, and then 3 and 4 show it and 5 hides
            // it. Other header counts leave the divider as inflated or recycled.
            if (headerCount == 2) {//设置分割线
                if (position % 2==0){
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.GONE);
                }
            } else if (headerCount == 3) {
                int i = position % 3;
                if (i == 0) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.GONE);
                }
            } else if (headerCount == 4) {
                int i = position % 4;
                if (i == 0) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else if (i == 2){
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header cells count even with a null list, although onBindViewHolder leaves them unbound.
        if (products == null) {
            return headerCount;
        } else {
            return products.size() + headerCount;
        }
    }
}
