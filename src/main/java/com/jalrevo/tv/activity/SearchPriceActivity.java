/*
 * Shows a scan-to-price screen: a code typed into the hidden edit field and ended with Enter is
 * looked up by barcode, and the first matching product's image, prices and optional details are
 * shown over the idle view. The idle view is either a banner of up to three images or a default
 * page, chosen once in onCreate from the SearchParamsBean passed in the intent, and remembered in
 * hasBanner. After each successful lookup a fresh 15-second countdown runs, and when it finishes
 * restoreBannerState puts back the same idle view. Each new successful scan cancels the running
 * countdown, so the result stays up until 15 seconds after the last scan. Back opens a
 * confirmation dialog before the screen closes.
 */
package com.jalrevo.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.bean.RootDataBean;
import com.jalrevo.tv.bean.SearchParamsBean;
import com.jalrevo.tv.bean.SearchProductBean;
import com.jalrevo.tv.bean.SearchProductRootBean;
import com.jalrevo.tv.dialog.UserEmpowerDialog;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.BaseObserver;
import com.jalrevo.tv.other.GlideImageLoader;
import com.jalrevo.tv.utils.LogUtils;
import com.jalrevo.tv.utils.NetworkUtils;
import com.jalrevo.tv.utils.ResponseBodyUtils;
import com.jalrevo.tv.utils.StringUtils;
import com.jalrevo.tv.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * 扫码查询商品价格，详情展示一段时间后恢复轮播或默认页面；
 * 连续扫码时重新计时。
 */
public class SearchPriceActivity extends BaseActivity {

    /**
     * Display settings from the previous screen; may stay null if the intent has no "params"
     * extra, and every later use checks for null.
     */
    SearchParamsBean params;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_no_pic)
    RelativeLayout rlNoPic;
    @BindView(R.id.iv_product_icon)
    ImageView ivProductIcon;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.rl_spec)
    RelativeLayout rlSpec;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;

    /**
     * Last trimmed code read from etCode; it is overwritten on every Enter press, even when the
     * lookup is not sent.
     */
    private String scannedCode;

    //查询商品成功后的展示图片
    RequestOptions productImageOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().format(DecodeFormat.PREFER_ARGB_8888).error(R.mipmap.icon_no_product);
    /**
     * Handle for the running 15-second result timer; null until the first successful lookup, and
     * disposed both on a new result and in onDestroy.
     */
    Disposable countdownTimer;
    //原有的轮播控件是否存在图片
    boolean hasBanner;

    /**
     * ButterKnife.bind must run after setContentView so the views exist, and before any field
     * below is touched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_price);
        ButterKnife.bind(this);

        //获取传递过来的上个页面显示的内容
        Intent intent = getIntent();
        // Without the extra, params stays null and the default page is shown with no logo or name.
        if (intent != null) {
            params = (SearchParamsBean) intent.getSerializableExtra("params");
        }

        // Only the first rotation image decides whether a banner exists: with image 1 blank and
        // image 2 set, the default page is shown and image 2 is ignored.
        if (params != null && StringUtils.isNotBlank(params.getCjRotationimg1())) {
            //有数据
            rlResult.setVisibility(View.GONE);
            rlNoPic.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            banner.setImageLoader(new GlideImageLoader());

            // Images are added in order 1, 2, 3 and blanks are skipped, so the list holds one to
            // three URLs.
            List<String> bannerList = new ArrayList<>();
            bannerList.add(params.getCjRotationimg1());
            if (StringUtils.isNotBlank(params.getCjRotationimg2())) {
                bannerList.add(params.getCjRotationimg2());
            }
            if (StringUtils.isNotBlank(params.getCjRotationimg3())) {
                bannerList.add(params.getCjRotationimg3());
            }
            banner.setImages(bannerList);

            //开始自动轮播，只做一次 设置 和开始轮播
            banner.start();
            // Read later by the result and restore paths to decide whether to stop or restart auto
            // play.
            hasBanner = true;
        } else {
            //没数据则显示默认页面
            rlResult.setVisibility(View.GONE);
            rlNoPic.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }

        //设置 LOGO 和 名称
        if (params != null) {
            // Round logo that falls back to the launcher icon on load error; a blank logo name
            // still produces a request, which then shows that fallback.
            RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().dontAnimate().error(R.mipmap.ic_launcher_round2).format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(SearchPriceActivity.this).load("http://pics.example/" + params.getCjLogo()).apply(options).into(ivIcon);
            tvName.setText(params.getSearchPriceTitle());
        }

    }

    /**
     * Only an Enter key-down is consumed here; Enter key-up and all other keys go on to the normal
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //判断按键为 Enter，且是按键按下。
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //获取扫码的结果
            scannedCode = etCode.getText().toString().trim();
            //先清空，方便下次输入
            etCode.setText("");

            // Connectivity is checked before the code, so with no network even an empty scan only
            // shows the network message.
            if (!NetworkUtils.isNetworkUseful()) {
                ToastUtils.showMessage("网络连接异常，请稍后重试");
            } else if (StringUtils.isBlank(scannedCode)) {
                ToastUtils.showMessage("请先扫描商品");
                // Focus is put back on the edit field so the next scan types into it again.
                etCode.requestFocus();
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
            } else {
                //开始查询商品
                ApiClient.getInstance();
                // The request runs on an IO thread, the callbacks run on the main thread, and the
                // subscription is dropped on DESTROY so no callback touches views after they are
                // unbound.
                ApiClient.getApiService().getProductByBarcode(scannedCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseObserver<ResponseBody>() {
                            @Override
                            public final void onSuccess(ResponseBody searchProductBody) {
                                // The raw body is parsed into RootDataBean of
                                // SearchProductRootBean; a null result, a non-zero retcode or a
                                // null data object all end in the same failure toast below.
                                RootDataBean<SearchProductRootBean> rootBean = ResponseBodyUtils.disposeResponseBody(searchProductBody, new TypeToken<RootDataBean<SearchProductRootBean>>() {
                                }.getType(), "", false);
                                if (rootBean != null) {
                                    if (rootBean.getRetcode() == 0) {
                                        SearchProductRootBean productRootBean = rootBean.getData();
                                        if (productRootBean != null) {
                                            List<SearchProductBean> productList = productRootBean.getList();
                                            // Only the first product is shown when several match;
                                            // an empty or null list means the product does not
                                            // exist.
                                            if (productList != null && productList.size() > 0) {
                                                SearchProductBean productBean = productList.get(0);
                                                if (productBean != null) {
                                                    // The result panel is shown together with the
                                                    // default page view, and the banner is hidden while
                                                    // the result is up.
                                                    rlNoPic.setVisibility(View.VISIBLE);
                                                    rlResult.setVisibility(View.VISIBLE);
                                                    banner.setVisibility(View.GONE);

                                                    //有轮播
                                                    if (hasBanner) {
                                                        //轮播停止
                                                        banner.stopAutoPlay();
                                                    }

                                                    //设置相应的数据
                                                    String url = "http://pics.example/" + productBean.getImageurl();
                                                    // A missing image URL or a failed load falls back to
                                                    // the no-product icon set in productImageOptions.
                                                    Glide.with(SearchPriceActivity.this).load(url).apply(productImageOptions).into(ivProductIcon);

                                                    // Size and unit are joined with a five-space gap;
                                                    // trimming removes the trailing gap when only size
                                                    // is present, e.g. size "500g" with no unit gives
                                                    // just the size label and "500g".
                                                    StringBuilder goodsMessageSB = new StringBuilder();
                                                    if (StringUtils.isNotBlank(productBean.getSize())) {
                                                        goodsMessageSB.append("商品规格: ").append(productBean.getSize()).append("     ");
                                                    }
                                                    if (StringUtils.isNotBlank(productBean.getUnit())) {
                                                        goodsMessageSB.append("商品单位: ").append(productBean.getUnit());
                                                    }
                                                    // When both parts are blank the spec line is removed
                                                    // from the layout with GONE.
                                                    String spec = goodsMessageSB.toString().trim();
                                                    if (StringUtils.isBlank(spec)) {
                                                        tvSpec.setVisibility(View.GONE);
                                                    } else {
                                                        tvSpec.setVisibility(View.VISIBLE);
                                                        tvSpec.setText(spec);
                                                    }
                                                    // The builder is replaced rather than cleared so the
                                                    // brand line starts empty; brand and origin each
                                                    // appear only when its flag in params is exactly "1"
                                                    // and the product value is not blank.
                                                    goodsMessageSB = new StringBuilder();
                                                    if (params != null) {
                                                        if ("1".equals(params.getCjprobrand())) {
                                                            if (StringUtils.isNotBlank(productBean.getBrandname())) {
                                                                goodsMessageSB.append("商品品牌: ").append(productBean.getBrandname()).append("     ");
                                                            }
                                                        }
                                                        if ("1".equals(params.getCjprohome())) {
                                                            if (StringUtils.isNotBlank(productBean.getHome())) {
                                                                goodsMessageSB.append("生产地: ").append(productBean.getHome());
                                                            }
                                                        }
                                                        String brandOrigin = goodsMessageSB.toString().trim();
                                                        if (StringUtils.isBlank(brandOrigin)) {
                                                            tvBrand.setVisibility(View.GONE);
                                                        } else {
                                                            tvBrand.setVisibility(View.VISIBLE);
                                                            tvBrand.setText(brandOrigin);
                                                        }
                                                    } else {
                                                        // With no params both fields show placeholder dashes
                                                        // and the visibility of tvBrand is left as it was.
                                                        tvBrand.setText("商品品牌: - -     生产地: - -");
                                                    }

                                                    //是否显示会员价
                                                    goodsMessageSB = new StringBuilder();
                                                    // Member and promotion prices share one builder and
                                                    // one TextView.
                                                    if (params != null) {
                                                        if ("1".equals(params.getCjprovipprice())) {
                                                            //是否显示具体的会员价格
                                                            boolean hasPrice = false;
                                                            // The member price is the first non-zero of mprice1,
                                                            // mprice2, mprice3, else the sale price: e.g.
                                                            // mprice1 0.0 and mprice2 8.5 gives a member price
                                                            // of 8.5 and mprice3 is not read.
                                                            if (productBean.getMprice1() != 0.0) {
                                                                goodsMessageSB.append("会员价: ").append(productBean.getMprice1()).append("     ");
                                                                hasPrice = true;
                                                            }
                                                            if (!hasPrice && productBean.getMprice2() != 0.0) {
                                                                goodsMessageSB.append("会员价: ").append(productBean.getMprice2()).append("     ");
                                                                hasPrice = true;
                                                            }
                                                            if (!hasPrice && productBean.getMprice3() != 0.0) {
                                                                goodsMessageSB.append("会员价: ").append(productBean.getMprice3()).append("     ");
                                                                hasPrice = true;
                                                            }
                                                            // With all three at 0.0 the sale price is shown as
                                                            // the member price, so the member line is never
                                                            // empty when its flag is "1".
                                                            if (!hasPrice) {
                                                                goodsMessageSB.append("会员价: ").append(productBean.getSellprice()).append("     ");
                                                            }
                                                        }
                                                        // A promotion price of 0.0 is treated as none and
                                                        // nothing is appended.
                                                        if ("1".equals(params.getCjprocxprice())) {//如果有促销价格
                                                            if (productBean.getPromotionprice() != 0.0) {
                                                                //显示促销价格
                                                                goodsMessageSB.append("促销价: ").append(productBean.getPromotionprice());
                                                            }
                                                        }
                                                        // If neither flag is "1" the text is blank and the
                                                        // view is made INVISIBLE, which keeps its space in
                                                        // the layout, unlike the GONE used for spec and
                                                        // brand.
                                                        String memberPrice = goodsMessageSB.toString().trim();
                                                        if (StringUtils.isBlank(memberPrice)) {
                                                            tvMemberPrice.setVisibility(View.INVISIBLE);
                                                        } else {
                                                            tvMemberPrice.setVisibility(View.VISIBLE);
                                                            tvMemberPrice.setText(memberPrice);
                                                        }
                                                    } else {
                                                        tvMemberPrice.setText("会员价: - -     促销价: - -");
                                                    }

                                                    tvCode.setText(productBean.getBarcode());
                                                    tvProductName.setText(productBean.getName());
                                                    // Sale price is shown unformatted after the currency
                                                    // sign, using the double's own toString, e.g. 12.0
                                                    // shows as ￥12.0.
                                                    tvSalePrice.setText("￥" + productBean.getSellprice());
                                                    //连续扫码，如果存在，则取消，重新计时
                                                    if (countdownTimer != null) {
                                                        // Disposing the old timer keeps its completion from
                                                        // restoring the idle view early. The new
                                                        // intervalRange below emits ticks 0 through 15 one
                                                        // second apart, starting at once, so completion and
                                                        // restoreBannerState run about 15 seconds after the
                                                        // latest successful scan. Each tick only logs
                                                        // through logTick.
                                                        countdownTimer.dispose();
                                                    }
                                                    //创建计时器
                                                    countdownTimer = Flowable.intervalRange(0, 16L, 0, 1, TimeUnit.SECONDS)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .doOnNext(l -> logTick(l))
                                                            .doOnComplete(() -> restoreBannerState())
                                                            .subscribe();
                                                }
                                            } else {
                                                // A found response with a null first element shows
                                                // nothing and starts no timer; only an empty list
                                                // gives this message.
                                                ToastUtils.showMessage("商品不存在");
                                            }
                                        } else {
                                            // Null data in a successful response.
                                            ToastUtils.showMessage("查询失败");
                                        }
                                    } else {
                                        // Non-zero retcode from the server.
                                        ToastUtils.showMessage("查询失败");
                                    }
                                } else {
                                    // Body could not be turned into a RootDataBean.
                                    ToastUtils.showMessage("查询失败");
                                }
                            }

                            // Called by BaseObserver for request errors; the screen state is left
                            // unchanged.
                            @Override
                            public final void onFailure() {
                                ToastUtils.showMessage("查询失败");
                            }
                        });
            }
            //拦截事件，不向上传递
            return true;
        }
        // Keys other than Enter key-down reach the normal handling, including Back, which
        // onKeyDown intercepts.
        return super.dispatchKeyEvent(event);
    }

    //点击返回键的
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断按键为 返回键，且是按键按下。
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            //显示弹框
            new UserEmpowerDialog(SearchPriceActivity.this, this::finishOnConfirm).show();
            //拦截事件，不向上传递
            return true;
        }
        // Only Back key-down is intercepted; other keys keep their default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback from UserEmpowerDialog; the activity is finished only when the dialog reports a
     * confirm, and a cancel leaves the screen as it was.
     */
    private void finishOnConfirm(boolean isConfirm) {
        if (isConfirm) {
            finish();
        }
    }


    /**
     * Logs each countdown tick value from 0 to 15.
     */
    private static void logTick(Long l) throws Exception {
        LogUtils.e("----->>>" + l);
    }

    /**
     * 倒计时结束后，恢复展示的图片
     */
    private void restoreBannerState() {
        // Mirrors the choice made in onCreate: with a banner, auto play restarts after it was
        // stopped when the result appeared, and the default page is hidden again.
        if (hasBanner) {
            //轮播将被打开
            banner.setVisibility(View.VISIBLE);
            banner.startAutoPlay();
            rlNoPic.setVisibility(View.GONE);
        } else {
            //默认页面将被展示
            rlNoPic.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }
        // The result panel is hidden in both cases, ending the display started by the last
        // successful scan.
        rlResult.setVisibility(View.GONE);
    }

    /**
     * The result requests are already tied to DESTROY through bindUntilEvent, but the countdown is
     * not, so it has to be disposed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //页面销毁时关闭计时器并停止轮播
        if (countdownTimer != null) {
            // Prevents restoreBannerState from running on a destroyed screen.
            countdownTimer.dispose();
        }
        // The null check covers a banner field that has been cleared by unbind.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

}
