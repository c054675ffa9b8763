/*
 * Shows a price-check screen driven by barcode input. The base layout has a code field and either
 * a rotating banner or a placeholder. After a successful lookup, one of two result layouts is
 * shown, with or without a product image, chosen once from the launch params. Each layout lives in
 * a ViewStub that is inflated on first use and afterwards only shown or hidden. dispatchKeyEvent
 * takes the code on Enter, queries it by barcode, fills the result labels through setLabelText,
 * and starts a countdown whose end calls initLayout to return to the base layout. focusIndex
 * tracks which of the three code fields is current.
 */
package com.jalrevo.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.BaseObserver;
import com.jalrevo.tv.dialog.UserEmpowerDialog;
import com.jalrevo.tv.other.GlideImageLoader;
import com.jalrevo.tv.utils.LogUtils;
import com.jalrevo.tv.utils.NetworkUtils;
import com.jalrevo.tv.utils.ResponseBodyUtils;
import com.jalrevo.tv.utils.StringUtils;
import com.jalrevo.tv.utils.ToastUtils;
import com.jalrevo.tv.utils.ToolsUtils;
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

public class NewSearchPriceActivity extends BaseActivity {
    /**
     * The three inflated stub roots. Each stays null until its stub is inflated.
     */
    View baseView, hasPicView, noPicView;
    @BindView(R.id.vs_has_pic)
    ViewStub vsHasPic;
    @BindView(R.id.vs_no_pic)
    ViewStub vsNoPic;
    @BindView(R.id.vs_base)
    ViewStub vsBase;
    /**
     * These flags guard the stubs, since a ViewStub can be inflated only once. Later passes toggle
     * visibility of the stored root instead.
     */
    private boolean baseInflated;
    boolean hasPicInflated;
    boolean noPicInflated;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Children of the base layout, found right after vsBase is inflated.
     */
    private EditText baseCodeInput;
    private RelativeLayout noPicLayout;
    Banner banner;

    /**
     * False until the banner has been given its loader and images and started once. Afterwards
     * initLayout only resumes autoplay.
     */
    private boolean autoPlayStarted;
    /**
     * Launch settings, which may be null. Reads of it below are null-checked, except in
     * getBannerImages, which only runs when hasRotationImages is true and so searchParams is set.
     */
    SearchParamsBean searchParams;
    /**
     * True only when cjproimg is exactly "1". It picks the image result layout for the whole life
     * of the activity.
     */
    boolean hasProductPic;
    /**
     * True when the first rotation image is not blank.
     */
    boolean hasRotationImages;
    /**
     * Shared by every product image load. A failed load shows the no-product icon.
     */
    RequestOptions imageOptions = new RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .error(R.mipmap.icon_no_product);

    /**
     * Trimmed text of the current code field, taken when Enter is pressed.
     */
    private String scanCode;
    /**
     * Pending reset timer from the last successful lookup. It is replaced on each new hit and
     * disposed in onDestroy.
     */
    Disposable countdownDisposable;

    /**
     * Fields of the image result layout, null until vsHasPic is inflated.
     */
    EditText hasPicCodeInput;
    TextView nameLeft;
    TextView specLeft;
    TextView unitLeft;
    TextView sellPriceLeft;
    TextView memberPriceLeft;
    TextView promotionPriceLeft;
    TextView addressLeft;
    TextView dateLeft;
    ImageView productPic;

    /**
     * Fields of the no-image result layout, null until vsNoPic is inflated.
     */
    EditText noPicCodeInput;
    TextView nameCenter;
    TextView specCenter;
    TextView unitCenter;
    TextView sellPriceCenter;
    TextView memberPriceCenter;
    TextView promotionPriceCenter;
    TextView addressCenter;
    TextView dateCenter;
    /**
     * 0 means the base code field, 1 the image result layout, 2 the no-image one. Any other value
     * makes Enter read nothing and leaves focus untouched.
     */
    int focusIndex = 0;  //记录输入焦点的位置

    /**
     * 活动的入口
     *
     * @param activity 上下文对象
     * @param params   参数
     */
    public static void start(BaseActivity activity, SearchParamsBean params) {
        // The params travel as an extra under the key "params", which onCreate reads back with
        // getSerializableExtra.
        Intent intent = new Intent(activity, NewSearchPriceActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and precede initLayout, which inflates vsBase.
        setContentView(R.layout.activity_search_price_new);
        //使用ButterKnife绑定View
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // The params extra may be absent (login passes null when the settings call fails), as
            // the null checks that come later expect.
            searchParams = (SearchParamsBean) getIntent().getSerializableExtra("params");
            // hasProductPic stays false when params are missing, when cjproimg is empty, or for
            // any value other than "1", e.g. "0".
            if (searchParams != null && StringUtils.isNotEmpty(searchParams.getCjproimg())) {
                hasProductPic = "1".equals(searchParams.getCjproimg());
            }
        }
        if (searchParams != null) {
            if (StringUtils.isNotBlank(searchParams.getCjRotationimg1())) {
                hasRotationImages = true;
            }
        }

        //初始化界面布局样式
        initLayout();

        // This runs after initLayout, which needed hasRotationImages set above. Without params,
        // the logo and title keep their layout defaults.
        if (searchParams != null) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .circleCrop()
                    .dontAnimate()
                    .error(R.mipmap.ic_launcher_round2)
                    .format(DecodeFormat.PREFER_ARGB_8888);
            // The logo path is appended to a fixed image host. A failed load falls back to the
            // round launcher icon, cropped to a circle.
            Glide.with(this).load("http://product-images.example/" + searchParams.getCjLogo()).apply(options).into(ivIcon);
            tvName.setText(searchParams.getSearchPriceTitle());
        }
    }


    /**
     * 初始化界面布局
     */
    private void initLayout() {
        // The first call inflates the base stub and looks up its children. Later calls come from
        // reloadLayout after a countdown and just show the root that the result path hid.
        if (!baseInflated) {
            baseView = vsBase.inflate();
            baseCodeInput = baseView.findViewById(R.id.et_code);
            noPicLayout = baseView.findViewById(R.id.rl_no_pic);
            banner = baseView.findViewById(R.id.banner);
        } else {
            baseView.setVisibility(View.VISIBLE);
        }

        // With rotation images, the placeholder is hidden and the banner shown. The first time,
        // the banner is configured and started; later times it is only resumed, because the result
        // path stopped its autoplay. Without rotation images, the placeholder takes the banner's
        // place.
        if (hasRotationImages) {
            hidePreviousView();
            noPicLayout.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            if (!autoPlayStarted) {
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(getBannerImages());
                banner.start();
            } else {
                banner.startAutoPlay();
            }
            autoPlayStarted = true;
        } else {//没有轮播图
            hidePreviousView();
            noPicLayout.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }

        baseInflated = true;
        // Resetting focusIndex to 0 makes the next Enter read baseCodeInput again.
        focusIndex = 0;
        focusScanInput();
    }

    /**
     * 如果上次是展示的还有控件的情况，则全部先隐藏
     */
    private void hidePreviousView() {
        // hasProductPic never changes after onCreate, so at most one result layout can exist, and
        // this hides it. On the first pass neither has been inflated, so nothing happens.
        if (hasProductPic) {
            if (hasPicInflated && hasPicView != null) {
                hasPicView.setVisibility(View.GONE);
            }
        } else {
            if (noPicInflated && noPicView != null) {
                noPicView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取轮播图图片集合
     *
     * @return 轮播图集合
     */
    private List<String> getBannerImages() {
        // Precondition: searchParams is non-null and image 1 is not blank, as the caller ensures
        // through hasRotationImages. Images 2 and 3 are added only when not blank, so the list
        // holds one to three paths. For example, img1 and img3 set with img2 blank gives two
        // entries.
        List<String> list = new ArrayList<>();
        list.add(searchParams.getCjRotationimg1());
        if (StringUtils.isNotBlank(searchParams.getCjRotationimg2())) {
            list.add(searchParams.getCjRotationimg2());
        }
        if (StringUtils.isNotBlank(searchParams.getCjRotationimg3())) {
            list.add(searchParams.getCjRotationimg3());
        }
        return list;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only Enter key-down is handled here, ending a code entry. Key-up and every other key go
        // to normal dispatch, so the back key still reaches onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Reads and empties the field of the current layout, so the next code starts on a
            // blank field. This happens before the checks below, so a press those checks reject
            // still clears what was typed.
            switch (focusIndex) {
                case 0:
                    scanCode = baseCodeInput.getText().toString().trim();
                    baseCodeInput.setText("");
                    break;
                case 1:
                    scanCode = hasPicCodeInput.getText().toString().trim();
                    hasPicCodeInput.setText("");
                    break;
                case 2:
                    scanCode = noPicCodeInput.getText().toString().trim();
                    noPicCodeInput.setText("");
                    break;
                default:
                    break;
            }

            //防止频繁按键导致的接口频繁调用
            if (ToolsUtils.isFastClick(300)) {
                // A press that isFastClick(300) reports as too soon is consumed without querying.
                return true;
            }

            if (!NetworkUtils.iConnected(NewSearchPriceActivity.this)) {
                ToastUtils.showMessage("网络连接异常，请稍后重试");
                return true;
            }

            // A blank code, e.g. Enter on an empty field, shows a prompt and puts focus back in
            // the current field.
            if (StringUtils.isBlank(scanCode)) {
                ToastUtils.showMessage("请先扫描商品");
                focusScanInput();
                return true;
            }

            // The lookup runs on the io scheduler and delivers on the main thread, because the
            // callbacks change views. bindUntilEvent(DESTROY) drops it once the activity is
            // destroyed.
            ApiClient.init();
            ApiClient.getApi().getProductByBarcode(scanCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            //处理数据
                            RootDataBean<SearchProductRootBean> dataBean = ResponseBodyUtils.disposeResponseBody(responseBody, new TypeToken<RootDataBean<SearchProductRootBean>>() {
                            }.getType(), "", false);
                            // A null body, a non-zero retcode or null data each end in the same
                            // failure toast. An empty list shows a not-found toast instead. In all
                            // these cases the base layout and its focus stay as they were. Only
                            // the first product in the list is shown.
                            if (dataBean != null) {
                                if (dataBean.getRetcode() == 0) {//查询成功
                                    SearchProductRootBean data = dataBean.getData();
                                    if (data != null) {
                                        List<SearchProductBean> products = data.getList();
                                        if (products != null && products.size() > 0) {//数据是否为空
                                            SearchProductBean product = products.get(0);
                                            if (product != null) {//此时需要隐藏当前的基础界面
                                                // The base layout is hidden and the banner paused
                                                // before the result appears. initLayout shows and
                                                // resumes them when the countdown ends.
                                                baseView.setVisibility(View.GONE);
                                                if (hasRotationImages && banner != null) {
                                                    banner.stopAutoPlay();
                                                }
                                                //此时再判断是inflate还是显示另一个界面
                                                if (hasProductPic) {//有商品图
                                                    // Same inflate-once pattern as the base stub.
                                                    // focusIndex 1 moves the next Enter to this layout's
                                                    // code field, so scanning can continue while the
                                                    // result is shown.
                                                    if (!hasPicInflated) {
                                                        hasPicView = vsHasPic.inflate();
                                                        hasPicCodeInput = hasPicView.findViewById(R.id.et_scan_code);
                                                        nameLeft = hasPicView.findViewById(R.id.tv_name_left);
                                                        sellPriceLeft = hasPicView.findViewById(R.id.tv_sell_price_left);
                                                        memberPriceLeft = hasPicView.findViewById(R.id.tv_member_price_left);
                                                        promotionPriceLeft = hasPicView.findViewById(R.id.tv_promotion_price_left);
                                                        unitLeft = hasPicView.findViewById(R.id.tv_unit_left);
                                                        specLeft = hasPicView.findViewById(R.id.tv_spec_left);
                                                        addressLeft = hasPicView.findViewById(R.id.tv_address_left);
                                                        dateLeft = hasPicView.findViewById(R.id.tv_date_left);
                                                        productPic = hasPicView.findViewById(R.id.iv_product_pic);
                                                    } else {
                                                        hasPicView.setVisibility(View.VISIBLE);
                                                    }
                                                    hasPicInflated = true;
                                                    focusIndex = 1;
                                                    focusScanInput();
                                                } else {//没有商品图
                                                    // No-image counterpart of the branch above, setting
                                                    // focusIndex 2.
                                                    if (!noPicInflated) {
                                                        noPicView = vsNoPic.inflate();
                                                        noPicCodeInput = noPicView.findViewById(R.id.et_scan_code_center);
                                                        nameCenter = noPicView.findViewById(R.id.tv_name_center);
                                                        sellPriceCenter = noPicView.findViewById(R.id.tv_sell_price_center);
                                                        memberPriceCenter = noPicView.findViewById(R.id.tv_member_price_center);
                                                        promotionPriceCenter = noPicView.findViewById(R.id.tv_promotion_price_center);
                                                        unitCenter = noPicView.findViewById(R.id.tv_unit_center);
                                                        specCenter = noPicView.findViewById(R.id.tv_spec_center);
                                                        addressCenter = noPicView.findViewById(R.id.tv_address_center);
                                                        dateCenter = noPicView.findViewById(R.id.tv_date_center);
                                                    } else {
                                                        noPicView.setVisibility(View.VISIBLE);
                                                    }
                                                    noPicInflated = true;
                                                    focusIndex = 2;
                                                    focusScanInput();
                                                }

                                                // productPic exists only in the image layout, so the
                                                // picture is loaded only there.
                                                if (hasProductPic) {
                                                    Glide.with(NewSearchPriceActivity.this)
                                                            .load("http://product-images.example/" + product.getImageurl())
                                                            .apply(imageOptions)
                                                            .into(productPic);
                                                }

                                                // Size and unit lines are hidden when blank, rather
                                                // than shown with a dash.
                                                setLabelText(specLeft, specCenter, "商品规格: " + product.getSize(), StringUtils.isNotBlank(product.getSize()));
                                                setLabelText(unitLeft, unitCenter, "商品单位: " + product.getUnit(), StringUtils.isNotBlank(product.getUnit()));

                                                // Brand and maker lines follow the cjprobrand and
                                                // cjprohome switches. A "1" shows the value, or "-
                                                // -" when it is blank; any other value hides the
                                                // line. Without params, both lines show "- -".
                                                if (searchParams != null) {
                                                    if ("1".equals(searchParams.getCjprobrand())) {
                                                        if (StringUtils.isNotBlank(product.getBrandname())) {
                                                            setLabelText(addressLeft, addressCenter, "商品品牌: " + product.getBrandname(), true);
                                                        } else {
                                                            setLabelText(addressLeft, addressCenter, "商品品牌: - -", true);
                                                        }
                                                    } else {
                                                        setLabelText(addressLeft, addressCenter, null, false);
                                                    }

                                                    if ("1".equals(searchParams.getCjprohome())) {
                                                        if (StringUtils.isNotBlank(product.getHome())) {
                                                            setLabelText(dateLeft, dateCenter, "生产厂家: " + product.getHome(), true);
                                                        } else {
                                                            setLabelText(dateLeft, dateCenter, "生产厂家: - -", true);
                                                        }
                                                    } else {
                                                        setLabelText(dateLeft, dateCenter, null, false);
                                                    }
                                                } else {
                                                    setLabelText(addressLeft, addressCenter, "商品品牌: - -", true);
                                                    setLabelText(dateLeft, dateCenter, "生产厂家: - -", true);
                                                }

                                                if (searchParams != null) {
                                                    // With cjprovipprice "1", the member price is the
                                                    // first non-zero of mprice1, mprice2 and mprice3,
                                                    // else the sell price. For example, mprice1 0.0 and
                                                    // mprice2 8.5 give "会员价: 8.5". Any other value hides
                                                    // the line.
                                                    if ("1".equals(searchParams.getCjprovipprice())) {
                                                        if (product.getMprice1() != 0.0) {
                                                            setLabelText(memberPriceLeft, memberPriceCenter, "会员价: " + product.getMprice1(), true);
                                                        } else if (product.getMprice2() != 0.0) {
                                                            setLabelText(memberPriceLeft, memberPriceCenter, "会员价: " + product.getMprice2(), true);
                                                        } else if (product.getMprice3() != 0.0) {
                                                            setLabelText(memberPriceLeft, memberPriceCenter, "会员价: " + product.getMprice3(), true);
                                                        } else {
                                                            setLabelText(memberPriceLeft, memberPriceCenter, "会员价: " + product.getSellprice(), true);
                                                        }
                                                    } else {
                                                        setLabelText(memberPriceLeft, memberPriceCenter, "", false);
                                                    }

                                                    // With cjprocxprice "1", a zero promotion price
                                                    // falls back to showing the sell price. Any other
                                                    // value hides the line, and the empty text passed
                                                    // then is ignored by setLabelText.
                                                    if ("1".equals(searchParams.getCjprocxprice())) {
                                                        if (product.getPromotionprice() != 0.0) {//有促销价显示
                                                            setLabelText(promotionPriceLeft, promotionPriceCenter, "促销价: " + product.getPromotionprice(), true);
                                                        } else {//没有促销价显示零售价
                                                            setLabelText(promotionPriceLeft, promotionPriceCenter, "促销价: " + product.getSellprice(), true);
                                                        }
                                                    } else {
                                                        setLabelText(promotionPriceLeft, promotionPriceCenter, "", false);
                                                    }
                                                } else {
                                                    setLabelText(memberPriceLeft, memberPriceCenter, "会员价: - -", true);
                                                    setLabelText(promotionPriceLeft, promotionPriceCenter, "促销价: - -", true);
                                                }

                                                // Name and sell price are always shown. The sell
                                                // price goes in as bare text, with no label.
                                                setLabelText(nameLeft, nameCenter, product.getName(), true);
                                                setLabelText(sellPriceLeft, sellPriceCenter, "" + product.getSellprice(), true);

                                                //界面倒计时显示，当倒计时为0时，
                                                // 刷新页面初始化，将界面上的view都想要进行隐藏
                                                // 等待下一次用户的输入
                                                if (countdownDisposable != null) {
                                                    // A new hit cancels the previous timer, so only the
                                                    // latest result counts down.
                                                    countdownDisposable.dispose();
                                                }
                                                // Emits ticks 0 to 15 one second apart, starting at
                                                // once, then completes about 15 seconds after the
                                                // result appears. Completion on the main thread runs
                                                // reloadLayout. The timer is not tied to
                                                // bindUntilEvent, so onDestroy disposes it.
                                                countdownDisposable = Flowable.intervalRange(0, 16, 0, 1, TimeUnit.SECONDS)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .doOnNext(tick -> logTick(tick))
                                                        .doOnComplete(() -> reloadLayout())
                                                        .subscribe();
                                            }
                                        } else {
                                            ToastUtils.showMessage("商品不存在");
                                        }
                                    } else {
                                        ToastUtils.showMessage("查询失败");
                                    }
                                } else {
                                    ToastUtils.showMessage("查询失败");
                                }
                            } else {
                                ToastUtils.showMessage("查询失败");
                            }
                        }

                        @Override
                        public void onFailure() {
                            // A transport or request failure shows the same toast as a failed
                            // reply.
                            ToastUtils.showMessage("查询失败");
                        }
                    });
            // Enter is consumed even while the request is pending, so it never reaches the focused
            // field.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens UserEmpowerDialog instead of leaving. The activity finishes only if the
        // dialog passes true to onEmpowerResult.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            UserEmpowerDialog dialog = new UserEmpowerDialog(this, result -> NewSearchPriceActivity.this.onEmpowerResult(result));
            dialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /*
     * 授权弹窗的回调处理，结果为true时关闭页面
     * @param isExit 回调结果
     */
    private void onEmpowerResult(boolean isExit) {
        if (isExit) {
            finish();
        }
    }

    /**
     * 根据是否显示商品图，选择对应布局中的控件设置文字或隐藏
     *
     * @param labelLeft   有商品图布局中的控件
     * @param labelCenter 无商品图布局中的控件
     * @param content     设置的文字内容
     * @param visible     View显示还是隐藏
     */
    final void setLabelText(TextView labelLeft, TextView labelCenter, String content, boolean visible) {
        // Writes only to the label of the current mode's layout. The other label belongs to a
        // layout that may never be inflated, so it is never touched and may be null. When visible
        // is false, content is ignored.
        if (visible) {
            if (hasProductPic) {
                labelLeft.setVisibility(View.VISIBLE);
                labelLeft.setText(content);
            } else {
                labelCenter.setVisibility(View.VISIBLE);
                labelCenter.setText(content);
            }
        } else {
            if (hasProductPic) {
                labelLeft.setVisibility(View.GONE);
            } else {
                labelCenter.setVisibility(View.GONE);
            }
        }
    }

    final void focusScanInput() {
        // Focuses the code field matching focusIndex. That field's layout must already be
        // inflated.
        switch (focusIndex) {
            case 0:
                requestInputFocus(baseCodeInput);
                break;
            case 1:
                requestInputFocus(hasPicCodeInput);
                break;
            case 2:
                requestInputFocus(noPicCodeInput);
                break;
            default:
                break;
        }
    }

    /**
     * 给EditText设置焦点
     *
     * @param input 要设置焦点的EditText
     */
    private static void requestInputFocus(EditText input) {
        // Precondition: input is non-null, which holds once its layout has been inflated.
        input.requestFocus();
        input.setFocusable(true);
        //使控件在触摸模式下可以获得焦点
        input.setFocusableInTouchMode(true);
    }

    /**
     * 打印倒计时日志
     * @param time 倒计时时间
     */
    private static void logTick(Long time) throws Exception {
        // Receives the countdown ticks 0 to 15.
        LogUtils.e("----->>>" + time);
    }

    /**
     * 重置界面，恢复到初始化界面，等待下次扫码操作
     */
    private void reloadLayout() {
        // Runs when the countdown completes. initLayout hides the result layout through
        // hidePreviousView, shows the base layout and resumes the banner.
        initLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the timer keeps reloadLayout from running after destruction. The banner's
        // autoplay is stopped as well.
        if (countdownDisposable != null) countdownDisposable.dispose();
        if (banner != null) banner.stopAutoPlay();
    }
}
