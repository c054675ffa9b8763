/*
 * Runs a full-screen product display driven by a SysParamsBean passed in the launching intent. The
 * screen has a title bar, an optional right panel with clock and banner, a timed scrolling list of
 * text lines, and a horizontally paged grid of products. onCreate reads the params and sets rows,
 * columns, the visible area and priceType. It then loads weather and calls loadProducts(true),
 * which polls every 30 seconds. A changed product list is rebuilt through showProducts and
 * addProductPage and saved to ProductStorage off the main thread, and offline starts show the
 * stored list. All timers deliver on the main thread and end on DESTROY.
 */
package com.jalrevo.tv.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrevo.tv.R;
import com.jalrevo.tv.adapter.DynamicAdapter;
import com.jalrevo.tv.adapter.ProductImageAdapter;
import com.jalrevo.tv.adapter.SellAdapter;
import com.jalrevo.tv.adapter.SellMemberAdapter;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.bean.ProductListBean;
import com.jalrevo.tv.bean.RootDataBean;
import com.jalrevo.tv.bean.SysParamsBean;
import com.jalrevo.tv.bean.WeatherBean;
import com.jalrevo.tv.entity.ProductBean;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.BaseObserver;
import com.jalrevo.tv.storage.ProductStorage;
import com.jalrevo.tv.utils.LogUtils;
import com.jalrevo.tv.utils.LunarTimeUtils;
import com.jalrevo.tv.utils.NetworkUtils;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.StringUtils;
import com.jalrevo.tv.utils.TimeUtils;
import com.jalrevo.tv.utils.ToastUtils;
import com.jalrevo.tv.utils.UIUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 展示界面
 */

public class MainActivityV2 extends BaseActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date_yang)
    TextView tvDateYang;
    @BindView(R.id.tv_date_yin)
    TextView tvDateYin;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.rv_clear_goods)
    RecyclerView rvClearGoods;
    @BindView(R.id.tv_scroll_title)
    TextView tvScrollTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.view_line_text)
    View viewLineText;
    /**
     * Timer for the text list; kept in a field so autoScrollRecycler can stop it when the whole
     * list already fits on screen.
     */
    private Disposable rollingDisposable;//滚屏
    /**
     * Page-flip timer from startPageScroll; showProducts disposes it before rebuilding so only one
     * timer flips pages.
     */
    private Disposable scrollDisposable;//切屏

    /**
     * Index of the next page scrollToNextPage shows; it is not reset when pages are rebuilt.
     */
    private int currentPage = 0;//当前页码
    /**
     * Set by showProducts and never below 1.
     */
    private int pageCount;//页数

    /**
     * Becomes true once autoScrollRecycler has stepped the list; after that, reaching the last row
     * wraps to the top instead of stopping the timer.
     */
    private boolean scrolledToEnd = false;

    /**
     * Seconds between page flips; stays 5 when the configured value does not parse.
     */
    private long cutPageInterval = 5;//切屏时间
    /**
     * True only when getShowMarketPrice is "1"; handed to the sell adapters.
     */
    private boolean showMarketPrice;
    /**
     * rows * columns is the number of cells per page; both start at 3 and are replaced by the
     * parsed configuration.
     */
    private int rows = 3;
    private int columns = 3;
    /**
     * Product count of the last list drawn from the network; starts at 0 so the first non-empty
     * response is always drawn.
     */
    private int lastListSize = 0;
    /**
     * Grid option from getSysTvShow, passed unchanged to ProductImageAdapter.
     */
    private String showMode = "0";

    //价格类型
    private int priceType;

    /**
     * Page width: the screen width, less the x66 dimension when the right panel shows; every page
     * view is set to exactly this width.
     */
    private int canShowWidth;//能够显示的宽度
    /**
     * Screen height, less the y44 dimension when the title bar shows; passed to each grid adapter.
     */
    private int canShowHeight;//能够显示的高度

    /**
     * Configuration from the intent; when it is null, onCreate sets the layout and does nothing
     * more.
     */
    private SysParamsBean sysParams;
    /**
     * Pattern used by parseTime to compare product update times with the stored request time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Sets every layout value (rows, columns, canShowWidth, canShowHeight, priceType) before
     * loadProducts(true), because showProducts and addProductPage read them. When getSysTvMode is
     * empty those values keep their defaults (a 3 by 3 grid, priceType 0, zero width and height),
     * but weather and products still load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainv2);
        ButterKnife.bind(this);
        LogUtils.e("MainActivityV2MainActivityV2MainActivityV2");
        if (getIntent() != null) {
            // The extra under "params" must be a SysParamsBean; its font size is written to
            // preferences under SysTvFontSize before anything else uses the params.
            sysParams = (SysParamsBean) getIntent().getSerializableExtra("params");
            if (sysParams != null)
                SharedPreferencesUtils.put("SysTvFontSize", sysParams.getSysTvFontSize());
        }

        if (sysParams != null) {
            if (!TextUtils.isEmpty(sysParams.getSysTvMode())) {
                //展示的标题
                tvName.setText(sysParams.getSysTvName());
                // Only "1" labels the side list as rolling news; any other value gives the
                // clearance-time label. The rows come from getSysTvContent either way.
                if ("1".equals(sysParams.getSysTvDynamic()))
                    tvScrollTitle.setText("今日动态(滚屏)");
                else
                    tvScrollTitle.setText("每日清货时间");
                //滚动的方案
                if (!TextUtils.isEmpty(sysParams.getSysTvContent())) {
                    String sysTvContent = sysParams.getSysTvContent();
                    String sysTvRolling = sysParams.getSysTvRolling();
                    // Each CRLF-separated line becomes one row, so text that uses only LF line
                    // ends stays a single row.
                    List<String> dynamicArray = Arrays.asList(sysTvContent.split("\r\n"));
                    DynamicAdapter dynamicAdapter = new DynamicAdapter(this, dynamicArray);
                    final LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvClearGoods.setLayoutManager(manager);
                    rvClearGoods.setAdapter(dynamicAdapter);
                    // Captured once for the timer; the list is not changed after this.
                    final int size = dynamicArray.size();
                    try {
                        // getSysTvRolling is the number of seconds between steps. Zero or negative
                        // leaves the list still, and so does a non-numeric value, which ends in
                        // the catch below.
                        int rolling = Integer.valueOf(sysTvRolling);
                        if (rolling > 0) {
                            // The first tick comes one period after subscribing. The subscription
                            // ends on DESTROY or when autoScrollRecycler disposes it.
                            rollingDisposable = Flowable.interval(rolling, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                                    .doOnNext(aLong -> {
                                        autoScrollRecycler(manager, size, aLong);
                                    })
                                    .onErrorReturn(throwable -> {
                                        return null;
                                    })
                                    .subscribe();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //切屏的时间，宫格布局的方式
                this.showMode = sysParams.getSysTvShow();
                String sysTvCutPage = sysParams.getSysTvCutPage();

                // The logo is circle-cropped. Both images show their placeholder while loading and
                // on error, and keep decoded resources in the disk cache.
                RequestOptions imageOptions = new RequestOptions().skipMemoryCache(false).placeholder(R.mipmap.icon_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().format(DecodeFormat.PREFER_ARGB_8888)
                        .circleCrop().error(R.mipmap.icon_logo);
                RequestOptions bannerOptions = new RequestOptions().skipMemoryCache(false).placeholder(R.mipmap.icon_ad)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().format(DecodeFormat.PREFER_ARGB_8888)
                        .error(R.mipmap.icon_ad);
                // The configured logo and banner values are file names appended to a fixed host
                // prefix.
                Glide.with(this).load("http://pictures.example/" + sysParams.getSysTvLogo()).apply(imageOptions).into(ivIcon);
                Glide.with(this).load("http://pictures.example/" + sysParams.getSysTvImage()).apply(bannerOptions).into(ivAd);
                // The three parses share one try, so the first failure leaves that value and every
                // later one at its default. A non-numeric cut-page value keeps columns and rows at
                // 3 even when those strings are valid.
                try {
                    cutPageInterval = Long.parseLong(sysTvCutPage);
                    columns = Integer.parseInt(sysParams.getSysTvlongitud());
                    rows = Integer.parseInt(sysParams.getSysTvRows());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only "1" shows the right panel; the page width then loses the panel's x66 width,
                // and the date labels and clock are filled in.
                if (!"1".equals(sysParams.getSysTvRight())) {
                    llAd.setVisibility(View.GONE);
                    canShowWidth = UIUtils.getScreenWight(this);
                    LogUtils.e("canShowWidth---->>>>" + canShowWidth);
                } else {
                    canShowWidth = UIUtils.getScreenWight(this) - UIUtils.getDimens(R.dimen.x66);
                    LogUtils.e("canShowWidth---->>>>" + canShowWidth);
                    // The date, weekday and lunar date are set once here; only the time label
                    // below keeps updating.
                    tvDateYang.setText(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyyMMdd));
                    tvWeek.setText(TimeUtils.getWeekByTimeStamp(System.currentTimeMillis()));
                    tvDateYin.setText(LunarTimeUtils.getLunarDate());
                    // Updates the clock every second on the main thread; the first update comes
                    // one second after start, and the timer ends on DESTROY.
                    Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BaseObserver<Long>() {
                                @Override
                                public void onSuccess(Long values) {
                                    tvTime.setText(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.HH_mm_ss));
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                }
                // Only "1" keeps the title bar, whose y44 height is then taken from the usable
                // height.
                if (!"1".equals(sysParams.getSysTvTitle())) {
                    llTitle.setVisibility(View.GONE);
                    canShowHeight = UIUtils.getScreenHeight(this);
                } else {
                    canShowHeight = UIUtils.getScreenHeight(this) - UIUtils.getDimens(R.dimen.y44);
                }

                LogUtils.e("canShowHeight---->>>>" + canShowHeight);
                //判断展示是哪种界面
                switch (sysParams.getSysTvMode()) {
                    case "1":
                        if ("1".equals(sysParams.getSysTvPrice())) {
                            priceType = 0;
                        } else if ("2".equals(sysParams.getSysTvPrice())) {
                            priceType = 1;
                        } else if ("3".equals(sysParams.getSysTvPrice())) {
                            priceType = 4;
                        }
                        // Mode 1 also shows the text divider and gives the pager a small left and
                        // bottom margin.
                        viewLineText.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                        layoutParams.setMargins(UIUtils.getDimens(R.dimen.x1), 0, 0, UIUtils.getDimens(R.dimen.y2));
                        scrollView.setLayoutParams(layoutParams);
                        break;
                    case "2":
                        if ("1".equals(sysParams.getSysTvPrice())) {
                            priceType = 2;
                        } else if ("2".equals(sysParams.getSysTvPrice())) {
                            priceType = 3;
                        } else if ("3".equals(sysParams.getSysTvPrice())) {
                            priceType = 5;
                        }
                        break;
                }


            }
            // Online, the product request callbacks close this dialog; offline, it closes at once
            // below.
            showCustomDialog("获取商品中...");
            if (NetworkUtils.iConnected(this)) {

                ApiClient.getInstance();
                ApiClient.getClient().getWeather()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<RootDataBean<WeatherBean>>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseObserver<RootDataBean<WeatherBean>>() {
                            @Override
                            public void onSuccess(RootDataBean<WeatherBean> weatherRootBean) {
                                // Only retcode 0 with data updates the label and caches the JSON
                                // under weather_info for offline starts. Failure leaves the label
                                // as it was.
                                if (weatherRootBean != null && weatherRootBean.getRetcode() == 0) {
                                    WeatherBean data = weatherRootBean.getData();
                                    if (data != null) {
                                        SharedPreferencesUtils.put("weather_info", new Gson().toJson(data));
                                        tvWeather.setText(data.getWeather() + " " + data.getTemperature() + " " + data.getWind());
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });

            } else {
                dismissCustomDialog();
                // Offline, the last cached weather is shown in the same weather, temperature and
                // wind format.
                String weatherInfo = (String) SharedPreferencesUtils.get("weather_info", "");
                if (StringUtils.isNotBlank(weatherInfo)) {
                    //本地加载
                    WeatherBean info = new Gson().fromJson(weatherInfo, WeatherBean.class);
                    tvWeather.setText(info.getWeather() + " " + info.getTemperature() + " " + info.getWind());
                }
            }
            // Must be set before loadProducts, because offline the first display runs
            // synchronously inside that call.
            showMarketPrice = "1".equals(sysParams.getShowMarketPrice());
            loadProducts(true);
        }
    }

    /**
     * Steps the text list by asking for the row after the last visible one. Example with 10 rows
     * of which 4 fit: ticks bring rows 4 through 9 into view one at a time. When row 9 is already
     * last visible and scrolledToEnd is true, the list jumps to row 0 and the cycle repeats. If
     * the first tick already finds the last row visible, the whole list fits, so the timer is
     * disposed and the list stays still.
     */
    private void autoScrollRecycler(LinearLayoutManager manager, int size, Long aLong) throws Exception {
        int i = manager.findLastVisibleItemPosition();
        if (i == size - 1) {
            if (scrolledToEnd) {//已经到底部了就重新开始滚动
                manager.scrollToPosition(0);
            } else {
                //列表数量大于给定的值就滚
                if (i > 3) {
                    scrolledToEnd = true;
                    manager.scrollToPosition(size - 1);
                }
                //数据滚到最底部就停止
                if (rollingDisposable != null) {
                    rollingDisposable.dispose();
                    rollingDisposable = null;
                }
            }
        } else {
            scrolledToEnd = true;
            // LinearLayoutManager scrolls only as far as needed to make row i + 1 visible, so the
            // list moves about one row per tick. If no row is laid out, i is -1 and this asks for
            // row 0.
            manager.scrollToPosition(i + 1);
        }
    }

    /**
     * On every call, uses the network when connected. Offline, it shows the stored list only on
     * the first call, and only if that list is non-empty. Poll ticks start 30 seconds after the
     * first call and end on DESTROY.
     */
    private void loadProducts(boolean delay) {
        // Only the initial load passes delay = true, whatever its outcome, so the poll also starts
        // offline or after a failed first request. The poll calls loadProducts(false), so polling
        // never starts a second timer. When offline, a poll tick does not reload local storage.
        if (delay) {
            //间隔30秒请求一次网络
            Observable.interval(30, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(MainActivityV2.this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            loadProducts(false);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        }
        if (NetworkUtils.iConnected(this)) {
            //请求网络的数据
            fetchProductList();
        } else {
            dismissCustomDialog();
            //展示本地获取的数据
            if (delay) {
                List<ProductBean> productBeans = ProductStorage.loadProducts();
                if (productBeans != null && productBeans.size() > 0) {
                    showProducts(productBeans, true);
                }
            }
        }
    }

    /**
     * Requests the list with the stored plan price code, or "01" when none is stored, and redraws
     * only on a change. A change is a count different from lastListSize, or, with the same count,
     * any product whose update time is later than the stored update_time. With no stored
     * update_time the list is always redrawn. Each redraw also saves the list on an io thread.
     */
    private void fetchProductList() {
        String plan_price_code = (String) SharedPreferencesUtils.get("plan_price_code", "");
        if (StringUtils.isBlank(plan_price_code)) {
            plan_price_code = "01";//默认01
        }
        ApiClient.getInstance();
        ApiClient.getClient().getProductList(plan_price_code, 0, "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ProductListBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<ProductListBean>() {
                    @Override
                    public void onSuccess(final ProductListBean productListBean) {
                        dismissCustomDialog();
                        if (productListBean != null) {
                            if (productListBean.getRetcode() == 0) {
                                final List<ProductBean> insertBeans = productListBean.getData().getList();
                                // An empty or null list leaves the screen unchanged and does not
                                // store update_time.
                                if (insertBeans != null && insertBeans.size() > 0) {
                                    LogUtils.e("集合的长度--->>>" + insertBeans.size());
                                    //如果数据长度前后两次的长度不一致的话说明是有改变的
                                    if (lastListSize != insertBeans.size()) {
                                        showProducts(insertBeans, true);//展示UI
                                        //保存数据到本地
                                        Observable.<Boolean>create(e -> {
                                            ProductStorage.saveProducts(insertBeans);
                                            e.onNext(true);
                                            e.onComplete();
                                        }).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(MainActivityV2.this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                                                .subscribe();
                                        lastListSize = insertBeans.size();
                                    } else {
                                        //长度一致时对比数据的更新时间
                                        String updateTime = (String) SharedPreferencesUtils.get("update_time", "");
                                        if (StringUtils.isNotBlank(updateTime)) {
                                            boolean isDataChanged = false;
                                            //和本地的数据对比看有无变化
                                            long updateTimeStamp = parseTime(updateTime);
                                            for (ProductBean insertBean : insertBeans) {
                                                long updateTime1 = parseTime(insertBean.getUpdatetime());
                                                if (updateTime1 > updateTimeStamp) {
                                                    isDataChanged = true;
                                                    break;
                                                }
                                            }
                                            //如果数据有变化,先更新UI然后再保存到本地
                                            if (isDataChanged) {
                                                LogUtils.e("数据有变化啦");
                                                showProducts(insertBeans, true);//展示UI
                                                //保存数据到本地
                                                Observable.<Boolean>create(e -> {
                                                    ProductStorage.saveProducts(insertBeans);
                                                    e.onNext(true);
                                                    e.onComplete();
                                                }).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .compose(MainActivityV2.this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                                                        .subscribe();
                                            }
                                        } else {
                                            //没有更新时间就再更新一次UI,再保存到本地
                                            showProducts(insertBeans, true);//展示UI
                                            Observable.<Boolean>create(e -> {
                                                ProductStorage.saveProducts(insertBeans);
                                                e.onNext(true);
                                                e.onComplete();
                                            }).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .compose(MainActivityV2.this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                                                    .subscribe();
                                        }
                                    }
                                    // Stored after every non-empty success, whether or not it
                                    // redrew, so the next poll flags only products updated after
                                    // this request.
                                    SharedPreferencesUtils.put("update_time", productListBean.getRequesttime());

                                }

                            } else {
                                // A non-zero retcode shows the server message and leaves the pages
                                // and the stored time unchanged.
                                ToastUtils.showMessage(productListBean.getRetmsg());
                            }
                        } else {
                            ToastUtils.showMessage("获取失败");
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A request failure only closes the dialog; the current pages stay and the
                        // next poll tries again.
                        dismissCustomDialog();
                    }
                });
    }

    /**
     * Rebuilds all pages. pageCount is the ceiling of size over rows * columns, and at least 1.
     * Example: 20 products in a 3 by 3 grid give 20 / 9 = 2 with remainder 2, so 3 pages holding
     * 9, 9 and 2 products. An empty list still yields one page.
     */
    private void showProducts(List<ProductBean> productBeans, boolean inMainThread) {
        // Every caller passes true, so the old timer stops and old pages are removed before new
        // ones are added to llContent.
        if (inMainThread) {
            if (scrollDisposable != null) {
                scrollDisposable.dispose();
            }
            llContent.removeAllViews();
        }

        pageCount = productBeans.size() / (rows * columns);//页数
        if (pageCount > 0) {
            int i = productBeans.size() % (rows * columns);
            if (i != 0) {
                pageCount += 1;
            }
        } else {
            pageCount = 1;
        }
        if (pageCount == 1) {
            //只有一页时不足的部分用空的实体占位
            if (priceType != 2 && priceType != 4) {
                productBeans = new ArrayList<>(productBeans);//占位只加在页面的副本上, 不进入要保存和计数的列表
                if (productBeans.size() < rows * columns) {
                    int emptySize = rows * columns - productBeans.size();//占位的数量
                    ProductBean emptyProductBean = new ProductBean();//空的实体
                    for (int i = 0; i < emptySize; i++) {
                        productBeans.add(emptyProductBean);
                    }
                }
            }
            addProductPage(productBeans);
        } else {
            for (int i = 0; i < pageCount; i++) {
                List<ProductBean> models = new ArrayList<>();
                // With several pages, only priceType 0 and 1 pad the last page; for 2 to 5 it
                // keeps just its remaining products.
                if (priceType != 2 && priceType != 3 && priceType != 4 && priceType != 5) {
                    // Page i takes indices from i * rows * columns up to the next page start or
                    // the list end; with 20 products and 9 cells, page 2 takes indices 18 and 19.
                    for (int j = rows * i * columns; j < (i + 1) * rows * columns && j <= productBeans.size() - 1; j++) {
                        models.add(productBeans.get(j));
                    }
                    if (models.size() < rows * columns) {
                        int emptySize = rows * columns - models.size();//占位的数量
                        ProductBean emptyProductBean = new ProductBean();//空的实体
                        for (int j = 0; j < emptySize; j++) {
                            models.add(emptyProductBean);
                        }
                    }
                } else {
                    for (int j = rows * i * columns; j < (i + 1) * rows * columns && j <= productBeans.size() - 1; j++) {
                        models.add(productBeans.get(j));
                    }
                }
                LogUtils.e("此时的index" + i + "长度" + models.size() + "size" + pageCount);
                addProductPage(models);
            }
        }
        // One page needs no flipping, and the timer disposed above stays stopped.
        if (pageCount > 1) {
            startPageScroll();//切屏
        }
    }

    /**
     * Appends one page to llContent. The width is set after addView because a view inflated with
     * no parent has no layout params until the LinearLayout gives it some.
     */
    private void addProductPage(List<ProductBean> productBeans) {
        //1.新建view
        View pageView = View.inflate(mContext, R.layout.item_rv_content, null);
        llContent.addView(pageView);
        ViewGroup.LayoutParams lp = pageView.getLayoutParams();
        lp.width = canShowWidth;//动态修改item的宽度
        pageView.setLayoutParams(lp);

        //2.获得子控件
        RecyclerView rvContent = pageView.findViewById(R.id.rv_content);

        LogUtils.e("row-->>" + rows + "column-->>" + columns + "canShowWidth-->>" + canShowWidth + "canShowHeight-->>" + canShowHeight);
        // priceType picks the adapter: 0 uses SellAdapter, 1 and 4 use SellMemberAdapter, and 2, 3
        // and 5 use ProductImageAdapter with the raw price setting and showMode. Every case uses a
        // vertical grid of columns spans, and the adapter gets the rows, columns and visible area
        // to size its cells.
        switch (priceType) {
            case 0:
                SellAdapter sellAdapter = new SellAdapter(this, productBeans, rows, columns, canShowWidth, canShowHeight, showMarketPrice);
                GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvContent.setLayoutManager(layoutManager);
                rvContent.setAdapter(sellAdapter);
                break;
            case 1:
            case 4:
                SellMemberAdapter sellMemberAdapter = new SellMemberAdapter(this, productBeans, rows, columns, canShowWidth, canShowHeight, showMarketPrice, priceType);
                GridLayoutManager layoutManagerIn = new GridLayoutManager(this, columns);
                layoutManagerIn.setOrientation(LinearLayoutManager.VERTICAL);
                rvContent.setLayoutManager(layoutManagerIn);
                rvContent.setAdapter(sellMemberAdapter);
                break;
            case 2:
            case 3:
            case 5:
                ProductImageAdapter productImageAdapter = new ProductImageAdapter(this, productBeans, sysParams.getSysTvPrice(), rows, columns, canShowWidth, canShowHeight, showMode);
                GridLayoutManager layoutManagerOut = new GridLayoutManager(this, columns);
                layoutManagerOut.setOrientation(LinearLayoutManager.VERTICAL);
                rvContent.setLayoutManager(layoutManagerOut);
                rvContent.setAdapter(productImageAdapter);
                break;
        }
    }

    /**
     * Flips a page every cutPageInterval seconds, first after one interval. The timer ends on
     * DESTROY or when showProducts disposes it, and each call replaces the stored disposable.
     */
    private void startPageScroll() {
        scrollDisposable = Flowable.interval(cutPageInterval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(aLong -> {
                    //切换页面
                    scrollToNextPage(aLong);
                })
                .onErrorReturn(throwable -> {
                    return null;
                })
                .subscribe();
    }

    private void scrollToNextPage(Long aLong) throws Exception {
        // currentPage wraps to 0 once it reaches pageCount, or when a rebuild with fewer pages left
        // it past the end. Each page view is exactly canShowWidth
        // wide, so page n starts at offset n * canShowWidth. With 3 pages the offsets cycle 0, w,
        // 2w, 0, and the first tick shows page 0 again.
        if (currentPage >= pageCount) {
            currentPage = 0;
        }
        // scrollTo jumps to the offset at once, without animation.
        scrollView.scrollTo(currentPage * canShowWidth, 0);
        currentPage++;
    }

    /**
     * Converts a time string to epoch milliseconds with dateFormat. Null, unparsable or failing
     * input gives 0, which fetchProductList treats as the oldest time. When the seventh character
     * is 月, a zero goes before the character at index 5, making a one-digit month two digits.
     * dateFormat is shared and is used here only from main-thread callbacks.
     */
    public final long parseTime(String time) {
        try {
            //月份只有一位时补0
            if (time.length() > 6 && '月' == time.charAt(6)) {
                time = time.substring(0, 5) + "0" + time.substring(5);
            }
            return dateFormat.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reports resume to the Umeng analytics agent; it stays paired with the onPause call below.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
