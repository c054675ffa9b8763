/*
 * Fills a product grid with one item_sell_img cell per product, showing the name, the sell price,
 * an optional member or promotion price and an image loaded with Glide. onCreateViewHolder fixes
 * each cell's height from the screen height and row count, sizes the price area, and applies the
 * stored font size setting. onBindViewHolder then chooses the special price text by priceType and
 * the image scaling by scaleType. A product with a blank id marks an empty cell, which is cleared
 * instead of filled.
 */
package com.jalrevo.tv.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.entity.ProductBean;
import com.jalrevo.tv.utils.LogUtils;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.StringUtils;
import com.jalrevo.tv.utils.TimeUtils;
import com.jalrevo.tv.utils.UIUtils;
import com.jalrevo.tv.viewholder.SellImgViewHolder;

import java.util.List;

/**
 * 带图片的销售列表
 */

public final class ProductImageAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<ProductBean> products;
    /**
     * "1" hides the special price and "2" shows a member price. Any other value, including null,
     * takes the promotion branch.
     */
    private String priceType;
    private int rows;
    private int columns;
    private int width;
    private int screenHeight;
    private String fontSize;//根据这个字段的值设置字体大小，但是长度不设置
    /**
     * "1" maps to FIT_XY, "2" to FIT_CENTER and anything else to CENTER_INSIDE. The constructor
     * overwrites this default, and a null value makes the switch in onBindViewHolder throw
     * NullPointerException.
     */
    private String scaleType = "0";
    /**
     * Shared by every image load: it caches all versions on disk, skips Glide's crossfade, and
     * prefers ARGB_8888 decoding.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().format(DecodeFormat.PREFER_ARGB_8888);

    public ProductImageAdapter(BaseActivity activity, List<ProductBean> products, String priceType, int rows, int columns, int width, int screenHeight, String scaleType) {
        this.activity = activity;
        this.products = products;
        this.priceType = priceType;
        this.rows = rows;
        this.columns = columns;
        this.width = width;
        this.screenHeight = screenHeight;
        this.scaleType = scaleType;
        // Read once at construction, so a change to the setting only affects adapters created
        // afterwards.
        fontSize = (String) SharedPreferencesUtils.get("SysTvFontSize", "");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SellImgViewHolder holder = new SellImgViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sell_img, parent, false));
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Integer division; e.g. screenHeight 1080, y5 = 10 and rows 4 give (1080 - 10) / 4 =
        // 267 px. rows of 0 throws ArithmeticException.
        layoutParams.height = (screenHeight - UIUtils.getDimens(R.dimen.y5)) / rows;//高度=屏幕高度减去上面padding除以行数
        holder.itemView.setLayoutParams(layoutParams);
        //按两行价格的字体大小设置价格区域的高度
        float itemnameHeight = holder.tvSpecialPrice.getTextSize();
        float itemPriceHeight = holder.tvPrice.getTextSize();//字体大小
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.priceLayout.getLayoutParams();
        // The two text sizes are read before the fontSize override below, so this height follows
        // the layout's own sizes. For example, sizes of 24 and 30 px give 24 + 30 + 15 = 69 px.
        lp.height = (int) (itemnameHeight + itemPriceHeight + 15);
        holder.priceLayout.setLayoutParams(lp);
        // A blank value or "0" keeps the layout's sizes. A non-numeric value throws
        // NumberFormatException, and the number is taken in scaled pixels by setTextSize(float).
        if (StringUtils.isNotBlank(fontSize) && !fontSize.equals("0")) {
            holder.tvName.setTextSize(Float.parseFloat(fontSize));
            holder.tvPrice.setTextSize(Float.parseFloat(fontSize));
            holder.tvSpecialPrice.setTextSize(Float.parseFloat(fontSize));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemCount already returns 0 for a null list, so this guard only covers a list that
        // changes between counting and binding.
        if (products != null && products.size() > 0) {
            ProductBean bean = products.get(position);
            if (bean != null) {
                SellImgViewHolder viewHolder = (SellImgViewHolder) holder;
                // A row with a blank product id (a placeholder) is cleared and returns early, so a
                // recycled holder shows nothing of the previous product.
                if (StringUtils.isBlank(bean.getProductid())){
                    viewHolder.tvName.setText("");
                    viewHolder.tvPrice.setText("");
                    viewHolder.tvSpecialPrice.setText("");
                    Glide.with(activity).clear(viewHolder.ivProduct);
                    viewHolder.ivProduct.setImageDrawable(null);
                    return;
                }
                viewHolder.tvName.setText(bean.getName());
                // The sell price always gets the yuan sign. Only the special price line varies
                // with priceType.
                viewHolder.tvPrice.setText("￥" + bean.getSellprice());
                //价格根据优惠策略显示
                //非优惠策略
                if ("1".equals(priceType)) {
                    viewHolder.tvSpecialPrice.setVisibility(View.GONE);
                } else if ("2".equals(priceType)) {
                    //会员价--mprice1
                    String mprice1 = bean.getMprice1();
                    if (StringUtils.isNotBlank(mprice1)) {
                        // A member price that parses to zero, such as "0.00", falls back to the
                        // sell price. A non-numeric string throws NumberFormatException.
                        if (Double.parseDouble(mprice1) == 0) {
                            viewHolder.tvSpecialPrice.setText("会员价:" + bean.getSellprice());
                        } else {
                            viewHolder.tvSpecialPrice.setText("会员价:" + mprice1);
                        }
                    } else {
                        viewHolder.tvSpecialPrice.setText("会员价:" + bean.getSellprice());
                    }
                } else {
                    //促销方案--promotionprice
                    String promotionprice = bean.getPromotionprice();
                    long sysdate = System.currentTimeMillis();//当前时间
                    // A promotion price is shown only when both times are set, timeIsOk accepts
                    // the current time under the given pattern, and the price is non-blank and
                    // non-zero. Every other case blanks the text, so a reused cell shows no stale
                    // price.
                    if (StringUtils.isNotBlank(bean.getPromotionbegintime()) && StringUtils.isNotBlank(bean.getPromotionendtime())) {
                        boolean timeIsOk = TimeUtils.timeIsOk(bean.getPromotionbegintime(), bean.getPromotionendtime(), null, null, "yyyy-MM-dd HH:mm:ss", sysdate);
                        if (timeIsOk) {
                            if (StringUtils.isNotBlank(promotionprice)) {
                                if (Double.parseDouble(promotionprice) != 0) {
                                    viewHolder.tvSpecialPrice.setText("促销价:" + promotionprice);
                                } else {
                                    viewHolder.tvSpecialPrice.setText("");
                                }
                            } else {
                                viewHolder.tvSpecialPrice.setText("");
                            }
                        } else {
                            viewHolder.tvSpecialPrice.setText("");
                        }
                    } else {
                        viewHolder.tvSpecialPrice.setText("");
                    }
                }
                //load image
                String imageurl = bean.getImageurl();
                if (!TextUtils.isEmpty(imageurl)) {
                    LogUtils.e("商品-->>>" + bean.getName() + "--图片的地址-->>>" + imageurl);
                    //设置图片的缩放类型
                    switch (scaleType) {
                        default:
                            viewHolder.ivProduct.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            break;
                        case "1":
                            viewHolder.ivProduct.setScaleType(ImageView.ScaleType.FIT_XY);
                            break;
                        case "2":
                            viewHolder.ivProduct.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            break;
                    }
                    // Only loaded when the image URL is non-empty; otherwise the image of a
                    // holder reused from a row with an image is cleared.
                    Glide.with(activity)
                            .load("http://product-images.example/" + bean.getImageurl())
                            .apply(requestOptions)
                            .into(viewHolder.ivProduct);
                } else {
                    // Clearing through Glide also cancels any pending load into this view from an
                    // earlier bind, so a late image cannot land in the reused cell.
                    Glide.with(activity).clear(viewHolder.ivProduct);
                    viewHolder.ivProduct.setImageDrawable(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than an exception.
        if (products == null) {
            return 0;
        } else {
            return products.size();
        }
    }
}
