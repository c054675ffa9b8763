/*
 * Builds a full-screen shop display from a SysParamsBean passed in the launching intent under
 * "params", then keeps it up to date. onCreate applies the settings: store name, a rolling text
 * list, the logo, page size and flip interval, an optional right-hand panel with clock, dates and
 * weather, an optional title bar, and a price style number chosen from the mode and price
 * settings. It then loads weather once and goods with a 30 second poll, online from the API or
 * offline from local storage. Goods are split into pages of rows × columns, each page a grid
 * exactly contentWidth wide inside a horizontal scroll view. A timer steps that scroll view from
 * page to page.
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
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.BaseObserver;
import com.jalrevo.tv.entity.ProductBean;
import com.jalrevo.tv.other.GlideImageLoader;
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
import com.youth.banner.Banner;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every timer and request below is composed with bindUntilEvent(DESTROY), so each one ends when
 * this activity is destroyed, even the ones whose Disposable is not kept in a field.
 */
public class BusinessLicenseActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rv_clear_goods)
    RecyclerView rvClearGoods;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_date_yang)
    TextView tvDateYang;
    @BindView(R.id.tv_date_yin)
    TextView tvDateYin;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_scroll_title)
    TextView tvScrollTitle;
    @BindView(R.id.view_line_text)
    View viewLineText;
    /**
     * Stays null when the intent has no "params" extra, and then onCreate builds nothing beyond
     * the bound views.
     */
    private SysParamsBean sysParams;
    /**
     * Number of pages in the last build, at least 1 after any showProducts call; flipPage wraps
     * scrollPage against it.
     */
    private int pageCount;
    /**
     * Index of the page that the next flip tick scrolls to. It is not reset when the pages are
     * rebuilt; flipPage wraps it instead.
     */
    private int scrollPage = 0;
    /**
     * Holds the page flip timer so a rebuild can cancel it before a new one starts.
     */
    private Disposable pageFlipDisposable;
    /**
     * Holds the rolling text timer so autoScroll can stop it once the whole list fits on screen.
     */
    private Disposable scrollDisposable;
    /**
     * Width of one page in pixels: the screen width, minus the right panel when that panel is
     * shown. Each page view is given this width, and flipPage scrolls in steps of it.
     */
    private int contentWidth;
    /**
     * Height that the adapters get for the page grid: the screen height, minus the title bar when
     * that bar is shown.
     */
    private int contentHeight;
    /**
     * Seconds between page flips; the default of 5 stays when the setting does not parse as a
     * long.
     */
    private long cutPageSeconds = 5L;
    /**
     * Rows and columns per page. Both default to 3, so 9 goods fill a page unless the settings
     * parse.
     */
    private int rows = 3;
    private int columns = 3;
    /**
     * False until autoScroll first moves the rolling list forward. Once it is true, reaching the
     * last item wraps the list back to the top and no longer stops the timer.
     */
    private boolean reachedEnd = false;
    /**
     * Price style: 0x00, 0x01 or 0x04 in mode "1", and 0x02, 0x03 or 0x05 in mode "2". It picks
     * the adapter in addPageView and the padding rules in showProducts, and stays 0x00 when no
     * case matches.
     */
    private int priceStyle;
    /**
     * Size of the last list that was shown from the API; 0 before the first successful load, so
     * the first non-empty list always rebuilds the pages.
     */
    private int lastListSize = 0;
    /**
     * Display mode string handed unchanged to ProductImageAdapter.
     */
    private String showMode = "0";
    private boolean showMarketPrice;
    /**
     * Pattern used by parseUpdateTime; a string that does not match it makes that method return 0.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set to true at the end of onCreate; it picks between building the banner from scratch and
     * only restarting its auto play.
     */
    private boolean bannerInitialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        LogUtils.e("activity_business_license");
        // The font size setting is written to shared preferences as soon as the params are read,
        // before any view is filled.
        if (getIntent() != null) {
            sysParams = (SysParamsBean) getIntent().getSerializableExtra("params");
            if (sysParams != null) {
                SharedPreferencesUtils.put("SysTvFontSize", sysParams.getSysTvFontSize());

            }
        }
        // With no params, everything below is skipped: no dialog, no goods, no weather, no banner
        // and no timers.
        if (sysParams != null) {
            // An empty mode skips all of the display setup in this block, so contentWidth and
            // contentHeight stay 0 and priceStyle stays 0x00. The goods, weather and banner code
            // after the block still runs.
            if (!TextUtils.isEmpty(sysParams.getSysTvMode())) {
                tvName.setText(sysParams.getSysTvName());
                //是否显示动态信息
                if ("1".equals(sysParams.getSysTvDynamic())) {
                    tvScrollTitle.setText("今日动态(滚屏)");
                } else {
                    tvScrollTitle.setText("每日清货时间");
                }
                //初始化动态信息滚动
                if (!TextUtils.isEmpty(sysParams.getSysTvContent())) {
                    String sysTvContent = sysParams.getSysTvContent();
                    String sysTvRolling = sysParams.getSysTvRolling();
                    // Lines are split only on "\r\n". For example "a\r\nb" gives two items, while
                    // "a\nb" stays one item. Since split never returns an empty array, the list
                    // always has at least one entry.
                    String[] split = sysTvContent.split("\r\n");
                    List<String> list = Arrays.asList(split);
                    DynamicAdapter adapter = new DynamicAdapter(this, list);
                    final LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvClearGoods.setLayoutManager(manager);
                    rvClearGoods.setAdapter(adapter);
                    //一共多少条数据
                    final int size = list.size();
                    try {
                        // Integer.valueOf throws for a null or non-numeric value; the catch below
                        // then leaves the list without scrolling, and so does a value of 0 or
                        // less.
                        int seconds = Integer.valueOf(sysTvRolling);
                        if (seconds > 0) {
                            // The first tick comes one full interval after start, and ticks are
                            // handled on the main thread because autoScroll moves views. The
                            // Disposable is kept so autoScroll can stop this timer.
                            scrollDisposable = Flowable.interval(seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread()).compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    BusinessLicenseActivity.this.autoScroll(manager, size, aLong);
                                }
                            }).onErrorReturn(new Function<Throwable, Long>() {
                                @Override
                                public Long apply(Throwable throwable) throws Exception {
                                    return null;
                                }
                            }).subscribe();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //商品展示方式
                showMode = sysParams.getSysTvShow();

                // Circle-cropped logo that shows icon_logo while it loads and also when loading
                // fails; decoded results are cached on disk.
                RequestOptions options = new RequestOptions().skipMemoryCache(false).placeholder(R.mipmap.icon_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                        .format(DecodeFormat.PREFER_ARGB_8888).circleCrop().error(R.mipmap.icon_logo);

                // The logo setting is used as a file name appended to a fixed picture host.
                Glide.with(this).load("http://pictures.example/" + sysParams.getSysTvLogo()).apply(options).into(ivIcon);

                //自动翻页间隔
                try {
                    // The three values are parsed in order, and a failure stops the rest. If the
                    // flip interval fails, rows and columns keep 3. If columns fail, the new
                    // interval is kept but rows keep 3.
                    cutPageSeconds = Long.parseLong(sysParams.getSysTvCutPage());
                    //设置每页的商品行列信息
                    columns = Integer.parseInt(sysParams.getSysTvlongitud());
                    rows = Integer.parseInt(sysParams.getSysTvRows());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without the right panel, pages use the full screen width and none of the clock,
                // date or weather timers start.
                if (!"1".equals(sysParams.getSysTvRight())) {
                    llAd.setVisibility(View.GONE);
                    contentWidth = UIUtils.getScreenWight(this);
                    LogUtils.e("canShowWidth---->>>>" + contentWidth);
                } else {
                    // The panel's x120 width is taken off the page width, so the pages and the
                    // panel sit side by side.
                    contentWidth = UIUtils.getScreenWight(this) - UIUtils.getDimens(R.dimen.x120);
                    LogUtils.e("canShowWidth---->>>>" + contentWidth);
                    //右侧广告栏信息
                    tvDateYang.setText(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyyMMdd));
                    tvWeek.setText(TimeUtils.getWeekByTimeStamp(System.currentTimeMillis()));
                    tvDateYin.setText(LunarTimeUtils.getLunarDate());
                    // Updates the clock once a second; the first update comes after one second, so
                    // the time field is empty until then.
                    Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BaseObserver<Long>() {
                                           @Override
                                           public void onSuccess(Long result) {
                                               tvTime.setText(TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.HH_mm_ss));
                                           }

                                           @Override
                                           public void onFailure() {

                                           }
                                       }
                            );
                }
                //顶部店名和时间是否显示
                if (!"1".equals(sysParams.getSysTvTitle())) {
                    llTitle.setVisibility(View.GONE);
                    contentHeight = UIUtils.getScreenHeight(this);
                } else {
                    contentHeight = UIUtils.getScreenHeight(this) - UIUtils.getDimens(R.dimen.y44);
                }

                LogUtils.e("canShowHeight---->>>>" + contentHeight);


                //设置商品展示样式
                // 根据模式来显示信息

                switch (sysParams.getSysTvMode()) {
                    case "1":
                        // In mode "1", price settings "1", "2" and "3" map to 0x00, 0x01 and 0x04.
                        // Any other value leaves 0x00.
                        if ("1".equals(sysParams.getSysTvPrice())) {//售价样式
                            priceStyle = 0x00;
                        } else if ("2".equals(sysParams.getSysTvPrice())) {
                            priceStyle = 0x01;
                        } else if ("3".equals(sysParams.getSysTvPrice())) {
                            priceStyle = 0x04;
                        }
                        viewLineText.setVisibility(View.VISIBLE);
                        // The cast requires the scroll view's parent in the layout to be a
                        // LinearLayout. Mode "1" gives the scroll view a thin left and bottom
                        // margin and shows the text divider line.
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                        layoutParams.setMargins(UIUtils.getDimens(R.dimen.x1), 0, 0, UIUtils.getDimens(R.dimen.y2));
                        scrollView.setLayoutParams(layoutParams);
                        break;
                    case "2":
                        // In mode "2", price settings "1", "2" and "3" map to 0x02, 0x03 and 0x05,
                        // which all use the image adapter.
                        if ("1".equals(sysParams.getSysTvPrice())) {
                            priceStyle = 0x02;
                        } else if ("2".equals(sysParams.getSysTvPrice())) {
                            priceStyle = 0x03;
                        } else if ("3".equals(sysParams.getSysTvPrice())) {
                            priceStyle = 0x05;
                        }
                        break;
                    default:
                        break;
                }
            }

            // When online, this dialog is closed by fetchProducts on success or failure, not by
            // the weather request. When offline, the branch below closes it at once.
            showCustomDialog("获取商品中...");
            if (NetworkUtils.iConnected(this)) {
                // The client is initialised again before each request made in this class.
                ApiClient.init();
                // Weather is requested only once per activity; a result with retcode 0 and data is
                // cached as JSON for offline starts.
                ApiClient.getApi().getWeather().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<RootDataBean<WeatherBean>>bindUntilEvent(ActivityEvent.DESTROY)).
                        subscribe(new BaseObserver<RootDataBean<WeatherBean>>() {
                            @Override
                            public void onSuccess(RootDataBean<WeatherBean> o) {
                                if (o != null) {
                                    if (o.getRetcode() == 0) {
                                        WeatherBean data = o.getData();
                                        if (data != null) {
                                            SharedPreferencesUtils.put("weather_info", new Gson().toJson(data));
                                            // Shown as weather, temperature and wind separated by
                                            // single spaces.
                                            tvWeather.setText(data.getWeather() + " " + data.getTemperature() + " " + data.getWind());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
            } else {
                dismissCustomDialog();
                // Offline, the last cached weather JSON is shown; nothing is shown when no cache
                // exists.
                String weatherInfo = (String) SharedPreferencesUtils.get("weather_info", "");
                if (StringUtils.isNotBlank(weatherInfo)) {
                    WeatherBean weatherBean = new Gson().fromJson(weatherInfo, WeatherBean.class);
                    tvWeather.setText(weatherBean.getWeather() + " " + weatherBean.getTemperature() + " " + weatherBean.getWind());
                }
            }
            // Read before loadGoods so the adapters of the first build get it.
            showMarketPrice = "1".equals(sysParams.getShowMarketPrice());
            // true starts the 30 second poll and, when offline, lets cached goods be shown.
            loadGoods(true);

            // bannerInitialized is false on a new instance, so the images are set and the banner
            // started here.
            if (!bannerInitialized) {
                banner.setImageLoader(new GlideImageLoader());
                // Up to three images, in setting order, with blank settings skipped; the list is
                // empty when all three are blank.
                List<String> images = new ArrayList<>();
                if (StringUtils.isNotBlank(sysParams.getSysTvImage())) {
                    images.add(sysParams.getSysTvImage());
                }
                if (StringUtils.isNotBlank(sysParams.getSysTvImage2())) {
                    images.add(sysParams.getSysTvImage2());
                }
                if (StringUtils.isNotBlank(sysParams.getSysTvImage3())) {
                    images.add(sysParams.getSysTvImage3());
                }
                banner.setImages(images);
                banner.start();
            } else {
                banner.startAutoPlay();
            }

            bannerInitialized = true;
        }
    }

    /**
     * Called on each rolling tick. If the last item is not yet visible, the list moves one item
     * down and reachedEnd becomes true. If it is visible and reachedEnd is true, the list jumps
     * back to item 0. If it is visible on a tick before any move, the whole list fits, so the
     * timer is disposed. For example, with 10 lines and items 0 to 4 visible, ticks show items 5,
     * 6 and so on until 9 is visible, and the next tick returns to 0.
     */
    private void autoScroll(LinearLayoutManager manager, int size, Long aLong) throws Exception {
        // 开始滚动
        int lastItemPosition = manager.findLastVisibleItemPosition();
        if (lastItemPosition == (size - 1)) {
            // 是否是第一次滚动到最后一条
            if (reachedEnd) {
                manager.scrollToPosition(0);
            } else {
                // Not reached after any forward move, since the else branch below sets reachedEnd
                // first. Here it only sets the flag and scrolls when more than four items are
                // already visible.
                if (lastItemPosition > 3) {
                    reachedEnd = true;
                    manager.scrollToPosition(size - 1);
                }
                if (scrollDisposable != null) {
                    scrollDisposable.dispose();
                    scrollDisposable = null;
                }
            }
        } else {
            reachedEnd = true;
            // Bringing the next item into view moves the list by about one line per tick.
            manager.scrollToPosition(lastItemPosition + 1);
        }

    }

    private void loadGoods(boolean needLoop) {
        // Only the first call, with needLoop true, starts the 30 second poll, whatever the outcome
        // of the first load, so it also runs when that load is offline or fails. Each poll passes
        // false, so polls never start further timers. The poll is bound to destroy.
        if (needLoop) {
            //是否需要定时器
            Observable.interval(30, TimeUnit.SECONDS).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    compose(BusinessLicenseActivity.this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new
                        BaseObserver<Long>() {
                    @Override
                    public void onSuccess(Long result) {
                        //每30秒去更新信息
                        loadGoods(false);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
        }
        // Online, every call, whether first or poll, fetches from the API. Offline, the first call
        // shows stored goods and later polls change nothing.
        if (NetworkUtils.iConnected(BusinessLicenseActivity.this)) {
            fetchProducts();
        } else {
            dismissCustomDialog();
            //没网
            if (needLoop) {
                // Only the first, offline call reads storage, and an empty or missing list leaves
                // the page area empty.
                List<ProductBean> products = ProductStorage.loadProducts();
                if (products != null && products.size() > 0) {
                    showProducts(products, true);
                }
            }
        }
    }

    private void fetchProducts() {
        // A blank or missing price plan code falls back to "01".
        String plan_price_code = (String) SharedPreferencesUtils.get("plan_price_code", "");
        if (StringUtils.isBlank(plan_price_code)) {
            plan_price_code = "01";
        }
        ApiClient.init();
        ApiClient.getApi().getProductList(plan_price_code, 0, "ANDROID").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                compose(this.<ProductListBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new
                                                                                                       BaseObserver<ProductListBean>() {
                                                                                                           @Override
                                                                                                           public void onSuccess(ProductListBean
                                                                                                                                         productListBean) {
                                                                                                               // Any successful response closes the loading dialog,
                                                                                                               // even one with an error code or no goods.
                                                                                                               dismissCustomDialog();
                                                                                                               if (productListBean != null) {
                                                                                                                   if (productListBean.getRetcode() == 0) {
                                                                                                                       List<ProductBean> list = productListBean.getData().getList();
                                                                                                                       // An empty or null list keeps the current pages and
                                                                                                                       // does not store a new update time.
                                                                                                                       if (list != null && list.size() > 0) {
                                                                                                                           LogUtils.e("集合的长度--->>>" + list.size());
                                                                                                                           // A changed count always rebuilds the pages. For
                                                                                                                           // example, going from 12 to 13 goods redraws every
                                                                                                                           // page and saves the new list, with no update time
                                                                                                                           // check.
                                                                                                                           if (lastListSize != list.size()) {
                                                                                                                               //集合数目有变化
                                                                                                                               showProducts(list, true);
                                                                                                                               // Saving runs on an io thread after the pages are
                                                                                                                               // drawn, and its result is ignored. showProducts
                                                                                                                               // pads only its own copies, so the saved list holds
                                                                                                                               // just the goods from the response.
                                                                                                                               Observable.create(new ObservableOnSubscribe<Boolean>() {
                                                                                                                                                     @Override
                                                                                                                                                     public void subscribe(final ObservableEmitter<Boolean> emitter)
                                                                                                                                                             throws Exception {
                                                                                                                                                         ProductStorage.saveProducts(list);
                                                                                                                                                         emitter.onNext(true);
                                                                                                                                                         emitter.onComplete();
                                                                                                                                                     }
                                                                                                                                                 }
                                                                                                                       ).

                                                                                                                               subscribeOn(Schedulers.
                                                                                                                                       io()).

                                                                                                                               observeOn(AndroidSchedulers.

                                                                                                                                                                                mainThread()).compose

                                                                                                                                                                                                              (
                                                                                                                                                                                                                      BusinessLicenseActivity.this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY)).

                                                                                                                                                                                                                                                                                                         subscribe();
                                                                                                                               // Updated only when the count changed; in the
                                                                                                                               // branches below the size is already equal.
                                                                                                                               lastListSize = list.size();
                                                                                                                           } else {
                                                                                                                               //集合数目没有变化
                                                                                                                               //获取上次的更新时间
                                                                                                                               String update_time = (String) SharedPreferencesUtils.get
                                                                                                                                       ("update_time", "");
                                                                                                                               if (StringUtils.isNotBlank(update_time)) {
                                                                                                                                   boolean isChange = false;
                                                                                                                                   // If the stored time cannot be parsed it becomes 0,
                                                                                                                                   // so every product with a parseable time counts as
                                                                                                                                   // newer and each poll rebuilds.
                                                                                                                                   long updateTime = parseUpdateTime
                                                                                                                                           (update_time);
                                                                                                                                   // The loop stops at the first product newer than the
                                                                                                                                   // stored time. A product whose time cannot be parsed
                                                                                                                                   // gives 0 and never counts as newer, so a list with
                                                                                                                                   // the same size and no newer product keeps its
                                                                                                                                   // pages.
                                                                                                                                   for (ProductBean product : list) {
                                                                                                                                       long currentTime = parseUpdateTime
                                                                                                                                               (product.getUpdatetime());
                                                                                                                                       if (currentTime > updateTime) {
                                                                                                                                           isChange = true;
                                                                                                                                           break;
                                                                                                                                       }
                                                                                                                                   }
                                                                                                                                   if (isChange) {
                                                                                                                                       LogUtils.e("数据有变化啦");
                                                                                                                                       //有变化
                                                                                                                                       showProducts(list, true);
                                                                                                                                       Observable.create(new ObservableOnSubscribe<Boolean>() {
                                                                                                                                                             @Override
                                                                                                                                                             public void subscribe
                                                                                                                                                                     (final ObservableEmitter<Boolean> emitter)
                                                                                                                                                                     throws
                                                                                                                                                                     Exception {
                                                                                                                                                                 ProductStorage
                                                                                                                                                                         .saveProducts(list);
                                                                                                                                                                 emitter.onNext(true);
                                                                                                                                                                 emitter.onComplete();
                                                                                                                                                             }
                                                                                                                                                         }
                                                                                                                               ).

                                                                                                                                       subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(BusinessLicenseActivity.this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
                                                                                                                                   }
                                                                                                                               } else {
                                                                                                                                   // When no request time has been stored yet, the list
                                                                                                                                   // is drawn again in place of the old pages, and it
                                                                                                                                   // is still cached.
                                                                                                                                   showProducts(list, true);
                                                                                                                                   Observable.create(new ObservableOnSubscribe<Boolean>() {
                                                                                                                                                         @Override
                                                                                                                                                         public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                                                                                                                                                             ProductStorage.saveProducts(list);
                                                                                                                                                             emitter.onNext(true);
                                                                                                                                                             emitter.onComplete();
                                                                                                                                                         }
                                                                                                                                                     }
                                                                                                                                   ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(BusinessLicenseActivity.this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
                                                                                                                               }
                                                                                                                           }
                                                                                                                           //记录本次请求时间
                                                                                                                           SharedPreferencesUtils.put("update_time", productListBean.getRequesttime());
                                                                                                                       }
                                                                                                                   } else {
                                                                                                                       // A non-zero retcode shows the server message and
                                                                                                                       // keeps the pages already on screen.
                                                                                                                       ToastUtils.showMessage(productListBean.getRetmsg());
                                                                                                                   }
                                                                                                               } else {
                                                                                                                   ToastUtils.showMessage("获取失败");
                                                                                                               }
                                                                                                           }

                                                                                                           @Override
                                                                                                           public void onFailure() {
                                                                                                               // A failed request only closes the dialog; the
                                                                                                               // current pages and the poll keep running.
                                                                                                               dismissCustomDialog();
                                                                                                           }
                                                                                                       }
                );
    }

    /**
     * Splits goodsList into pages and adds one view per page to llContent. The caller's list is
     * never changed, because padding goes only into copies or new page lists. needRecreate first
     * cancels the flip timer and removes the old pages, so new pages do not pile up after old
     * ones.
     */
    private void showProducts(List<ProductBean> goodsList, boolean needRecreate) {
        if (needRecreate) {
            if (pageFlipDisposable != null) {
                pageFlipDisposable.dispose();
            }
            llContent.removeAllViews();
        }
        //计算需要多少页来分页
        pageCount = goodsList.size() / (rows * columns);

        if (pageCount > 0) {
            //整理的列表,当前集合大小不等于（行*列）时
            pageCount = (goodsList.size() % (rows * columns) == 0 ? pageCount : (pageCount + 1));
        } else {
            pageCount = 1;
        }
        if (pageCount == 1) {
            //只有一个页面
            if (priceStyle != 0x02 && priceStyle != 0x04) {
                goodsList = new ArrayList<>(goodsList);//占位只加在页面的副本上, 不进入要保存和计数的列表
                if (goodsList.size() < (rows * columns)) {
                    int needAdd = (rows * columns) - goodsList.size();
                    // A single empty bean instance fills every placeholder slot.
                    ProductBean productBean = new ProductBean();
                    for (int k = 0; k < needAdd; k++) {
                        goodsList.add(productBean);
                    }
                }
            }
            addPageView(goodsList);
        } else {
            for (int index = 0; index < pageCount; index++) {
                List<ProductBean> subs = new ArrayList<>();
                // With several pages, only the sale styles 0x00 and 0x01 are padded. The image and
                // member styles 0x02 to 0x05 let the last page stay short.
                if (priceStyle != 0x02 && priceStyle != 0x03 && priceStyle != 0x04 && priceStyle != 0x05) {
                    // Page index takes items from index × rows × columns up to the next page start
                    // or the end of the list. With 9 slots and 20 goods, page 2 takes items 18 and
                    // 19 only.
                    for (int j = rows * index * columns; j < (index + 1) * rows * columns && j <= goodsList.size() - 1; j++) {
                        subs.add(goodsList.get(j));
                    }
                    if (subs.size() < (rows * columns)) {
                        int needAdd = (rows * columns) - subs.size();
                        ProductBean productBean = new ProductBean();
                        for (int k = 0; k < needAdd; k++) {
                            subs.add(productBean);
                        }
                    }
                } else {
                    //如果是图片或者会员，则不需要填充满
                    for (int j = rows * index * columns; j < (index + 1) * rows * columns && j <= goodsList.size() - 1; j++) {
                        subs.add(goodsList.get(j));
                    }
                }
                LogUtils.e("此时的index" + index + "长度" + subs.size() + "size" + pageCount);
                addPageView(subs);
            }
        }

        // A single page has no flip timer; if an old timer was running, the rebuild above has
        // already disposed it.
        if (pageCount > 1) {
            startPageFlip();
        }
    }

    private void addPageView(List<ProductBean> list) {
        // With a null root the inflated view has no layout params, so it is added first. addView
        // supplies default params, which are then widened to contentWidth. Each page is exactly
        // one flip step wide.
        View pageView = View.inflate(mContext, R.layout.item_rv_content, null);
        llContent.addView(pageView);
        ViewGroup.LayoutParams params = pageView.getLayoutParams();
        params.width = contentWidth;
        pageView.setLayoutParams(params);
        RecyclerView recyclerView = pageView.findViewById(R.id.rv_content);
        LogUtils.e("row-->>" + rows + "column-->>" + columns + "canShowWidth-->>" + contentWidth + "" +
                "canShowHeight-->>" + contentHeight);
        // Style 0x00 uses SellAdapter, 0x01 and 0x04 use SellMemberAdapter, and 0x02, 0x03 and
        // 0x05 use ProductImageAdapter. Each page is a vertical grid with one column per setting
        // column.
        if (priceStyle == 0x00) {
            SellAdapter sellAdapter = new SellAdapter(this, list, rows, columns, contentWidth, contentHeight,
                    showMarketPrice);
            GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(sellAdapter);
        } else if (priceStyle == 0x01 || priceStyle == 0x04) {
            SellMemberAdapter sellMemberAdapter = new SellMemberAdapter(this, list, rows, columns, contentWidth,
                    contentHeight,
                    showMarketPrice,priceStyle);
            GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(sellMemberAdapter);
        } else if (priceStyle == 0x02 || priceStyle == 0x03 || priceStyle == 0x05) {
            ProductImageAdapter productImageAdapter = new
                    ProductImageAdapter(this,
                    list, sysParams.getSysTvPrice(), rows, columns, contentWidth, contentHeight, showMode);
            GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(productImageAdapter);
        }
    }

    /**
     * Ticks every cutPageSeconds, and the first flip happens one full interval after start. The
     * disposable is kept so that a full rebuild can cancel it before a new timer is created, and
     * the timer ends when the activity is destroyed.
     */
    private void startPageFlip() {
        pageFlipDisposable = Flowable.interval(cutPageSeconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        BusinessLicenseActivity.this.flipPage(aLong);
                    }
                }).onErrorReturn(new Function<Throwable, Long>() {
                    @Override
                    public Long apply(Throwable throwable) throws Exception {
                        return null;
                    }
                }).subscribe();
    }

    private void flipPage(Long aLong) throws Exception {
        // scrollPage can equal pageCount here after the previous tick drew the last page, or lie
        // past it after a rebuild with fewer pages, so it is reset before it is used.
        if (scrollPage >= pageCount) {
            scrollPage = 0;
        }
        // Pages sit side by side, each contentWidth wide. With 3 pages 1800 pixels wide, ticks
        // scroll to 0, 1800 and 3600, and then to 0 again. Since scrollPage starts at 0, the first
        // tick scrolls to the page already shown, and the first visible change comes on the second
        // tick.
        scrollView.scrollTo(scrollPage * contentWidth, 0);
        scrollPage++;
    }

    /**
     * 解析商品更新时间
     */
    public final long parseUpdateTime(String updatetime) {
        try {
            // When the seventh character is '月', "0" is inserted before the sixth character and
            // the string is then parsed with dateFormat. Any failure, including a null argument
            // (through length()), is caught and gives 0.
            if (updatetime.length() > 6 && '月' == updatetime.charAt(6)) {
                updatetime = updatetime.substring(0, 5) + "0" + updatetime.substring(5);
            }
            // Called only from main thread callbacks, so the shared SimpleDateFormat is never used
            // by two threads at once.
            Date date = this.dateFormat.parse(updatetime);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent can time how long this screen
        // is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must match each onResume call above; a missing pair leaves the analytics page session
        // open.
        MobclickAgent.onPause(this);
    }

}
