/*
 * Shows a price table with a name, the sell price and a second price column. The second column is
 * a member price when priceType is 1 and a promotion price when it is 4, and the table is preceded
 * by headerCount title cells of view type -1. Products are read at position - headerCount, so
 * getItemCount adds headerCount to the list size, and row height comes from the container height
 * and row count. The second column falls back to the sell price whenever the special price is
 * missing, zero, or outside its promotion window.
 */
package com.jalrevo.tv.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.entity.ProductBean;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.StringUtils;
import com.jalrevo.tv.utils.TimeUtils;
import com.jalrevo.tv.utils.UIUtils;
import com.jalrevo.tv.viewholder.SellMemberViewHolder;

import java.util.List;

/**
 * 售价和会员价/促销价RecyclerView
 */

public final class SellMemberAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<ProductBean> products;
    private int rows;//行数
    private int headerCount;//表头的数量
    private int width;
    private int containerHeight;//容器的高度
    /**
     * True selects per-500 g header labels and false selects plain yuan labels. This only changes
     * header text, not the prices shown in rows.
     */
    private boolean useGram;
    private String fontSize;//根据这个字段的值设置字体大小，但是长度不设置
    /**
     * Values other than 1 and 4 leave the special price column and its header label unset when
     * binding.
     */
    private int priceType;//价格策略类型：1：会员价，4：促销价

    public SellMemberAdapter(BaseActivity activity, List<ProductBean> products, int rows, int headerCount, int width, int containerHeight, boolean useGram, int priceType) {
        this.activity = activity;
        this.products = products;
        this.rows = rows;
        this.headerCount = headerCount;
        this.width = width;
        this.containerHeight = containerHeight;
        this.useGram = useGram;
        this.priceType = priceType;
        // Read once at construction, so a later change to the setting only affects new adapters.
        fontSize = (String) SharedPreferencesUtils.get("SysTvFontSize", "");
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for positions 0 through headerCount - 1 when headerCount is 1 to 4. For
        // example, headerCount 2 makes positions 0 and 1 headers. Every other position gets the
        // base type, 0.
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
            // The header layout is returned as inflated, without the row height or font override
            // applied below.
            SellMemberViewHolder holder = new SellMemberViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sell_member_title, parent, false));
            return holder;
        } else {
            SellMemberViewHolder holder = new SellMemberViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sell_memberv3, parent, false));
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Same integer-division height as the other adapters; rows of 0 throws
            // ArithmeticException.
            layoutParams.height = (containerHeight - UIUtils.getDimens(R.dimen.y36)) / rows;
            holder.itemView.setLayoutParams(layoutParams);


            // The special price column gets the same size as the name and sell price. A blank
            // value or "0" keeps the layout sizes, and non-numeric text throws
            // NumberFormatException.
            if (StringUtils.isNotBlank(fontSize) && !fontSize.equals("0")) {
                holder.tvName.setTextSize(Float.parseFloat(fontSize));
                holder.tvSellPrice.setTextSize(Float.parseFloat(fontSize));
                holder.tvSpecialPrice.setTextSize(Float.parseFloat(fontSize));
            }

            return holder;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list skips binding entirely, including the header cells that
        // getItemCount still counts.
        if (products != null && products.size() > 0) {
            SellMemberViewHolder viewHolder = (SellMemberViewHolder) holder;
            int headerLayoutViewType = getItemViewType(position);
            if (headerLayoutViewType != -1) {
                //替换position后的值（此处为position-headerCount）
                ProductBean bean = products.get(position - headerCount);
                // For example, headerCount 2 and position 2 read products index 0. A null bean
                // leaves the holder's previous text in place.
                if (bean != null) {
                    // A blank name clears all three texts, so a recycled holder shows nothing
                    // stale.
                    if (StringUtils.isNotBlank(bean.getName())) {
                        viewHolder.tvName.setText(bean.getName());
                        viewHolder.tvSellPrice.setText("" + bean.getSellprice());

                        //根据价格类型来设置。
                        if (priceType == 1) {
                            // A member price that parses to zero, or a blank one, shows the sell
                            // price instead. For example, mprice1 "0" shows the sell price in both
                            // columns.
                            String vipprice = bean.getMprice1();//会员价
                            if (StringUtils.isNotBlank(vipprice)) {
                                // Non-numeric text here throws NumberFormatException.
                                if (Double.parseDouble(vipprice) == 0) {
                                    viewHolder.tvSpecialPrice.setText(bean.getSellprice() + "");
                                } else {
                                    viewHolder.tvSpecialPrice.setText("" + vipprice);
                                }
                            } else {
                                viewHolder.tvSpecialPrice.setText(bean.getSellprice() + "");
                            }
                        } else if (priceType == 4) {//促销单
                            // Zero, blank, or out-of-window promotion prices all fall back to the
                            // sell price rather than leaving the column empty.
                            String promotionprice = bean.getPromotionprice();//促销价
                            long currentTimeMillis = System.currentTimeMillis();
                            // The begin and end times go to timeIsOk without a blank check, so
                            // TimeUtils' handling of blank or unparsable times decides this
                            // branch.
                            boolean timeIsOk = TimeUtils.timeIsOk(bean.getPromotionbegintime(), bean.getPromotionendtime(), null, null, "yyyy-MM-dd HH:mm:ss", currentTimeMillis);
                            if (timeIsOk) {
                                if (StringUtils.isNotBlank(promotionprice)) {
                                    if (Double.parseDouble(promotionprice) == 0) {
                                        viewHolder.tvSpecialPrice.setText(bean.getSellprice() + "");
                                    } else {
                                        viewHolder.tvSpecialPrice.setText("" + promotionprice);
                                    }
                                } else {
                                    viewHolder.tvSpecialPrice.setText(bean.getSellprice() + "");
                                }
                            } else {
                                viewHolder.tvSpecialPrice.setText(bean.getSellprice() + "");
                            }
                        }
                    } else {
                        viewHolder.tvName.setText("");
                        viewHolder.tvSellPrice.setText("");
                        viewHolder.tvSpecialPrice.setText("");
                    }
                }
            } else {
                // Header labels pair the sell price label with a member or promotion label chosen
                // by priceType. The per-500 g wording is used only when useGram is set.
                if (useGram) {
                    viewHolder.tvSellPrice.setText("售价\n(元/500g)");
                    if (priceType == 1) {
                        viewHolder.tvSpecialPrice.setText("会员价\n(元/500g)");
                    } else if (priceType == 4) {
                        viewHolder.tvSpecialPrice.setText("促销价\n(元/500g)");
                    }
                } else {
                    if (priceType == 1) {
                        viewHolder.tvSpecialPrice.setText("会员价(元)");
                    } else if (priceType == 4) {
                        viewHolder.tvSpecialPrice.setText("促销价(元)");
                    }
                    viewHolder.tvSellPrice.setText("售价(元)");
                }
            }
            // The divider shows on all but the last position of each group of headerCount. With 4,
            // positions 0 to 2 show it and 3 hides it, and the pattern then repeats.
            if (headerCount == 2) {//设置分割线
                if (position % 2 == 0) {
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
                } else if (i == 2) {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header cells are counted even when the list is null.
        if (products == null) {
            return headerCount;
        } else {
            return products.size() + headerCount;
        }
    }
}
