/*
 * Each test opens a screen through open, which saves the plan code and passes that plan's settings
 * fetched from the test shop server, and then drives it. tick moves the test clock and idles the
 * main looper so the timers run, while waitFor covers work that depends on the server's answers.
 * Pages and cells are read back through cellsOf, cells and shownTexts, which join each cell's
 * visible texts with "|", and imageOf reads the address Glide was asked for. The adapter tests
 * bind holders off screen through bound instead of opening pages.
 */
package com.jalrevo.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.request.SingleRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrevo.tv.activity.BusinessLicenseActivity;
import com.jalrevo.tv.activity.MainActivityV2;
import com.jalrevo.tv.adapter.ProductImageAdapter;
import com.jalrevo.tv.adapter.SellMemberAdapter;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.bean.RootDataBean;
import com.jalrevo.tv.bean.SysParamsBean;
import com.jalrevo.tv.bean.WeatherBean;
import com.jalrevo.tv.entity.ProductBean;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.storage.ProductStorage;
import com.jalrevo.tv.utils.ResponseBodyUtils;
import com.jalrevo.tv.utils.GreenDaoDbUtils;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.viewholder.SellImgViewHolder;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two carousel screens, started as login starts them: the stand-in's display settings of a
 * plan in the extra "params" and the plan code saved under "plan_price_code". Their timers
 * (Rx intervals on the computation scheduler) run on a TestScheduler; Glide's network loader is
 * replaced by one that fails at once, so no image is fetched from outside this machine.
 */
public class CarouselScreenTest extends AppTestBase {

    /**
     * Every timer the screens start on the computation scheduler waits on this clock, which moves
     * only inside tick.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void timersOnTestClockAndNoImageDownloads() {
        // The handler is consulted for the computation scheduler, so every Rx interval that a
        // screen creates after this line runs on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Replaces the loader for web addresses in this Glide registry; requests are still set on
        // views, so imageOf can read their addresses.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class, new NoDownload());
    }

    @After
    public void realTimersAndGlideAgain() {
        // Resetting clears every scheduler handler, including the counting one that
        // aClosedScreenRunsNoMoreTimers installs.
        RxJavaPlugins.reset();
        // Tearing Glide down drops the registry that holds NoDownload, so the next test builds a
        // new Glide and replaces its loader again.
        Glide.tearDown();
    }

    @Test
    public void mainScreenShowsStoreDynamicTextDateClockAndWeather() throws Exception {
        MainActivityV2 main = open(MainActivityV2.class, "01").get();

        assertEquals("示例超市", text(main, R.id.tv_name));
        assertEquals("今日动态(滚屏)", text(main, R.id.tv_scroll_title));
        assertEquals(Arrays.asList("今日鸡蛋特价19.90元/盒", "会员购物满100元送抽纸一提", "每晚20:00后面包八折", "香蕉、苹果每日到货", "请凭会员卡享受会员价"),
                cells(main.findViewById(R.id.rv_clear_goods)));
        assertEquals("http://pictures.example/logo.png", imageOf(main.findViewById(R.id.iv_icon)));
        assertEquals("http://pictures.example/ad_member.jpg", imageOf(main.findViewById(R.id.iv_ad)));
        Date today = new Date();
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/dd").format(today), text(main, R.id.tv_date_yang));
        assertEquals(new java.text.SimpleDateFormat("EEEE", Locale.CHINA).format(today), text(main, R.id.tv_week));
        // ICU's own Chinese-calendar date of today, in the app's names (ICU calls the 11th month 十一月)
        assertEquals(new SimpleDateFormat("MMMd", "d=hanidays", new ULocale("zh@calendar=chinese")).format(today).replace("十一月", "冬月"),
                text(main, R.id.tv_date_yin));
        // Stays empty until the first one-second clock tick, which shows that only that timer
        // writes the time text.
        assertEquals("", text(main, R.id.tv_time));
        tick(1);
        assertTrue(text(main, R.id.tv_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        // The weather comes from the server on another thread rather than on the test clock, so
        // the test waits for it instead of ticking.
        waitFor(() -> "晴 18~26℃ 东南风3级".equals(text(main, R.id.tv_weather)));
        // The screen also saves the weather under "weather_info" as JSON, and the offline test
        // later reads that back.
        WeatherBean saved = new Gson().fromJson((String) SharedPreferencesUtils.get("weather_info", ""), WeatherBean.class);
        assertEquals("晴 18~26℃ 东南风3级", saved.getWeather() + " " + saved.getTemperature() + " " + saved.getWind());
    }

    @Test
    public void mainScreenPagesThePlansProductsOneScreenWideAndFlipsThem() throws Exception {
        MainActivityV2 main = open(MainActivityV2.class, "01").get();
        LinearLayout pages = main.findViewById(R.id.ll_content);
        // Pages are built once the product list arrives; 12 products at 8 a page make 2 pages.
        waitFor(() -> pages.getChildCount() == 2);

        // plan 01: mode 1 price 2 (member price, the sell price when it is 0), 4 rows x 2 columns
        String header = "品名|售价\n(元/500g)|会员价\n(元/500g)";
        // Each page starts with one header cell per column and then lists the products row by row;
        // the second page's 4 products are followed by four empty "||" cells that fill out its
        // rows.
        assertEquals(Arrays.asList(header, header, "饮用天然水|2.00|1.80", "全脂纯牛奶|3.50|3.20", "原味酸奶|4.80|4.50", "东北大米|39.90|36.90",
                "压榨花生油|79.90|75.00", "鲜鸡蛋|24.80|22.80", "全麦面包|12.50|12.50", "红富士苹果|12.80|11.80"), cells(pages.getChildAt(0)));
        assertEquals(Arrays.asList(header, header, "香蕉|6.98|6.98", "洗衣液|29.90|27.90", "抽纸|16.90|15.90", "薯片(原味)|8.50|7.90",
                "||", "||", "||", "||"), cells(pages.getChildAt(1)));
        // a page is the screen less the right panel (1280 - 264)
        assertEquals(1016, pages.getChildAt(0).getWidth());
        assertEquals(1016, pages.getChildAt(1).getWidth());
        // Read at each of four 10 s periods, the pager alternates between the first page at 0 and
        // the second at 1016, one page width.
        assertEquals(Arrays.asList(0, 1016, 0, 1016), flips(main, 4));
    }

    @Test
    public void everyThirtySecondsTheListIsAskedAgainAndRedrawnOnlyWhenItChanged() throws Exception {
        MainActivityV2 main = open(MainActivityV2.class, "01").get();
        LinearLayout pages = main.findViewById(R.id.ll_content);
        // Waiting for the 12 saved products as well ensures the first answer is fully handled
        // before update_time is changed.
        waitFor(() -> pages.getChildCount() == 2 && ProductStorage.loadProducts().size() == 12);
        // Kept so the test can tell by identity whether a refresh rebuilt the pages or left them
        // alone.
        View firstPage = pages.getChildAt(0);

        refreshAfter("2099-01-01 00:00:00"); // same count, nothing updated since the last request
        // The same view object means the answer changed nothing and no page was rebuilt.
        assertSame(firstPage, pages.getChildAt(0));

        refreshAfter("2024-06-05 00:00:00"); // same count, products updated since
        assertNotSame(firstPage, pages.getChildAt(0));
        firstPage = pages.getChildAt(0);

        // The refresh reads the plan code when it runs, so changing it here makes the next request
        // ask for plan 02.
        SharedPreferencesUtils.put("plan_price_code", "02");
        refreshAfter("2099-01-01 00:00:00"); // another count
        // lastForm gives the form fields of the last request the server received on that path.
        assertEquals("02", server.lastForm("prod-api/ZmSvr/tv/getProductList").get("code"));
        assertNotSame(firstPage, pages.getChildAt(0));
        // The layout still follows the plan 01 settings from the intent: the second page holds the
        // two headers and then products 9 and 10 of plan 02's list.
        assertEquals("洗衣液|29.90|27.90", cells(pages.getChildAt(1)).get(3));
        // Plan 02's 10 products replace the 12 saved before rather than being added to them.
        waitFor(() -> ProductStorage.loadProducts().size() == 10);
    }

    @Test
    public void aScreenStartedWithoutNetworkOrProductsShowsThemAtTheNextRefresh() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // Without an active network, and with no products saved yet in this test, both screens
        // open with no pages.
        shadowOf(network).setActiveNetworkInfo(null);
        List<LinearLayout> screens = new ArrayList<>();
        for (Class<? extends Activity> screen : Arrays.asList(MainActivityV2.class, BusinessLicenseActivity.class)) {
            screens.add(open(screen, "01").get().findViewById(R.id.ll_content));
            assertEquals(0, screens.get(screens.size() - 1).getChildCount());
        }
        shadowOf(network).setActiveNetworkInfo(connected);

        // Each screen's 30 s refresh runs once the network is back, and both then draw their two
        // pages.
        tick(30);
        waitFor(() -> screens.get(0).getChildCount() == 2 && screens.get(1).getChildCount() == 2);
    }

    @Test
    public void aRefreshDrawsThePagesAnewAndFlipsStartOverOnTheNewPageCount() throws Exception {
        // With SysTvRows "1" a page holds one row of two products, so the 12 products make 6
        // pages.
        startServerWith(data -> paramsIn(data, "01").addProperty("SysTvRows", "1")); // 2 products a page
        for (Class<? extends Activity> screen : Arrays.asList(MainActivityV2.class, BusinessLicenseActivity.class)) {
            ActivityController<? extends Activity> controller = open(screen, "01");
            LinearLayout pages = controller.get().findViewById(R.id.ll_content);
            waitFor(() -> pages.getChildCount() == 6);

            refreshAfter(""); // same count, no request time saved
            assertEquals(screen.getSimpleName(), 6, pages.getChildCount());

            SharedPreferencesUtils.put("plan_price_code", "03");
            refreshAfter("2099-01-01 00:00:00"); // 4 products on 2 pages, six page flips since the start
            // Plan 03 has 4 products, so the changed count rebuilds the pages as 2.
            assertEquals(2, pages.getChildCount());
            HorizontalScrollView pager = controller.get().findViewById(R.id.scrollView);
            List<Integer> offsets = new ArrayList<>();
            // Over three flip periods after the rebuild the pager goes 0, one width, 0, moving
            // over the two new pages only.
            for (int i = 0; i < 3; i++) {
                tick(10);
                offsets.add(pager.getScrollX());
            }
            int width = pages.getChildAt(0).getLayoutParams().width;
            assertEquals(screen.getSimpleName(), Arrays.asList(0, width, 0), offsets);
            // Closing the screen stops its timers, so only the next screen's timers run on the
            // shared clock.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aClosedScreenRunsNoMoreTimers() throws Exception {
        // Twelve rows of dynamic text are more than fit on the screen, so the list has rows to
        // roll during the counted period.
        startServerWith(data -> paramsIn(data, "01").addProperty("SysTvContent", String.join("\r\n", Collections.nCopies(12, "今日鸡蛋特价19.90元/盒"))));
        AtomicInteger runs = new AtomicInteger();
        // Wraps every task handed to any Rx scheduler, so any timer that still runs after the
        // screen closes shows up in the count.
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            runs.incrementAndGet();
            task.run();
        });
        for (Class<? extends Activity> screen : Arrays.asList(MainActivityV2.class, BusinessLicenseActivity.class)) {
            ActivityController<? extends Activity> controller = open(screen, "01");
            LinearLayout pages = controller.get().findViewById(R.id.ll_content);
            // The test waits for the pages, the saved products and the weather, so no earlier
            // request is still due to post work after the close.
            waitFor(() -> pages.getChildCount() == 2 && ProductStorage.loadProducts().size() == 12
                    && "晴 18~26℃ 东南风3级".equals(text(controller.get(), R.id.tv_weather)));

            controller.pause().stop().destroy();
            // Lets the work posted while the screen was closing run before the count is reset.
            shadowOf(Looper.getMainLooper()).idle();
            runs.set(0);
            tick(30); // past the clock (1 s), the rolling text (3 s), the page flips (10 s) and the refresh (30 s)
            assertEquals(screen.getSimpleName(), 0, runs.get());
        }
    }

    @Test
    public void withoutNetworkAScreenStartsFromTheSavedProductsAndWeather() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // plan 01 (market price shown): offline, both screens head the saved products with the units shown online
        ActivityController<MainActivityV2> onlineMain = open(MainActivityV2.class, "01");
        // The online screen's answer saves the 12 products that the offline screens then start
        // from.
        waitFor(() -> ProductStorage.loadProducts().size() == 12);
        onlineMain.pause().stop().destroy();
        shadowOf(network).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : Arrays.asList(MainActivityV2.class, BusinessLicenseActivity.class)) {
            LinearLayout pages = open(screen, "01").get().findViewById(R.id.ll_content);
            // The header keeps the units of plan 01's settings even though no product list was
            // fetched.
            assertEquals(screen.getSimpleName(), "品名|售价\n(元/500g)|会员价\n(元/500g)", cells(pages.getChildAt(0)).get(0));
        }
        shadowOf(network).setActiveNetworkInfo(connected);

        // plan 03: one page (mode 1 price 1, 3 rows x 2 columns, 4 products); each screen saves the 4 without the page's empty cells
        for (Class<? extends Activity> screen : Arrays.asList(MainActivityV2.class, BusinessLicenseActivity.class)) {
            // Cleared so that this screen's save alone has to produce the 4 products the wait
            // checks for.
            GreenDaoDbUtils.getInstance().deleteAll(ProductBean.class);
            ActivityController<? extends Activity> online = open(screen, "03");
            // Waiting for the saved weather too ensures both the products and the weather are
            // stored before the network goes away.
            waitFor(() -> ProductStorage.loadProducts().size() == 4 && !"".equals(SharedPreferencesUtils.get("weather_info", "")));
            online.pause().stop().destroy();
        }
        shadowOf(network).setActiveNetworkInfo(null);

        BusinessLicenseActivity offline = open(BusinessLicenseActivity.class, "03").get();

        LinearLayout pages = offline.findViewById(R.id.ll_content);
        // Four products on a 3-row, 2-column page fit on one page.
        assertEquals(1, pages.getChildCount());
        // Price setting 1 shows the sell price alone, so each header has one price column, and the
        // two missing products leave "|" cells.
        assertEquals(Arrays.asList("品名|售价(元/Kg)", "品名|售价(元/Kg)", "全麦面包|12.50", "红富士苹果|12.80", "香蕉|6.98", "薯片(原味)|8.50", "|", "|"),
                cells(pages.getChildAt(0)));
        // Read from the "weather_info" JSON saved while the screen was online.
        assertEquals("晴 18~26℃ 东南风3级", text(offline, R.id.tv_weather));
    }

    @Test
    public void licenceScreenDoesTheSameJobsWithABannerOfTheSettingsImages() throws Exception {
        BusinessLicenseActivity licence = open(BusinessLicenseActivity.class, "02").get();

        assertEquals("示例超市", text(licence, R.id.tv_name));
        assertEquals("今日动态(滚屏)", text(licence, R.id.tv_scroll_title));
        // One row for each of plan 02's 5 dynamic text lines.
        assertEquals(5, ((RecyclerView) licence.findViewById(R.id.rv_clear_goods)).getAdapter().getItemCount());
        assertEquals("http://pictures.example/logo.png", imageOf(licence.findViewById(R.id.iv_icon)));
        // The banner's children are its image views, in the order of the image addresses in the
        // settings.
        Banner banner = licence.findViewById(R.id.banner);
        List<String> bannerImages = new ArrayList<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            bannerImages.add(imageOf(banner.getChildAt(i)));
        }
        assertEquals(Arrays.asList("http://images.example/banner_licence.jpg", "http://images.example/banner_promotion.jpg",
                "http://images.example/banner_fresh.jpg"), bannerImages);
        LinearLayout pages = licence.findViewById(R.id.ll_content);
        // The pages and the weather both depend on server answers, so the test waits for them
        // together.
        waitFor(() -> pages.getChildCount() == 2 && "晴 18~26℃ 东南风3级".equals(text(licence, R.id.tv_weather)));
        // plan 02: mode 2 (pictures) price 3 (promotion price inside its window), 2 rows x 3 columns, no padding
        assertEquals(Arrays.asList("饮用天然水|￥2.00|", "全脂纯牛奶|￥3.50|促销价:2.99", "原味酸奶|￥4.80|", "东北大米|￥39.90|促销价:32.90",
                "压榨花生油|￥79.90|", "鲜鸡蛋|￥24.80|促销价:19.90"), cells(pages.getChildAt(0)));
        // 10 products at 6 a page leave 4 for the second page.
        assertEquals(Arrays.asList("全麦面包|￥12.50|", "红富士苹果|￥12.80|", "香蕉|￥6.98|", "洗衣液|￥29.90|"), cells(pages.getChildAt(1)));
        // The cell's picture view asked Glide for the product's own image address.
        assertEquals("http://product-images.example/water550.jpg",
                imageOf(cellsOf(pages.getChildAt(0)).get(0).findViewById(R.id.iv_product)));
        // a page is the screen less the right panel (1280 - 480)
        assertEquals(800, pages.getChildAt(1).getWidth());
        // With two pages, three flip periods give the offsets 0, 800 and 0.
        assertEquals(Arrays.asList(0, 800, 0), flips(licence, 3));
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(licence, R.id.tv_date_yang));
        // The ticks inside flips above have also run the clock timer.
        assertTrue(text(licence, R.id.tv_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        // The licence screen saves plan 02's 10 products as well.
        waitFor(() -> ProductStorage.loadProducts().size() == 10);
    }

    @Test
    public void clearanceSettingsTitleTheListAndLeaveBlankBannerImagesOut() throws Exception {
        BusinessLicenseActivity licence = open(BusinessLicenseActivity.class, "03").get();

        // Plan 03's settings replace the dynamic text title with the clearance title.
        assertEquals("每日清货时间", text(licence, R.id.tv_scroll_title));
        Banner banner = licence.findViewById(R.id.banner);
        // Blank addresses give no image view, which leaves one.
        assertEquals(1, banner.getChildCount());
        assertEquals("http://images.example/banner_clearance.jpg", imageOf(banner.getChildAt(0)));
    }

    @Test
    public void dynamicTextRollsOneRowEachRollingPeriodBackToTheTopAndStaysStillWhenItFits() throws Exception {
        // Plan 02's licence screen has too little room for its 5 rows, while plan 01's main screen
        // fits them all, as the next assertions check.
        BusinessLicenseActivity licence = open(BusinessLicenseActivity.class, "02").get();
        MainActivityV2 main = open(MainActivityV2.class, "01").get();
        // Lets both lists lay out before their visible positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayoutManager rolling = (LinearLayoutManager) ((RecyclerView) licence.findViewById(R.id.rv_clear_goods)).getLayoutManager();
        LinearLayoutManager fitting = (LinearLayoutManager) ((RecyclerView) main.findViewById(R.id.rv_clear_goods)).getLayoutManager();
        int last = rolling.findLastVisibleItemPosition();
        assertTrue("the licence screen shows fewer than the 5 rows", last < 4);
        assertEquals(4, fitting.findLastVisibleItemPosition());

        // Each 3 s rolling period brings one more row into view, until row 4, the last row, is
        // visible.
        for (int row = last + 1; row <= 4; row++) {
            tick(3);
            assertEquals(row, rolling.findLastVisibleItemPosition());
        }
        // One more period after the last row scrolls the list back to the top, while the list that
        // fits stays at row 0 throughout.
        tick(3);
        assertEquals(0, rolling.findFirstVisibleItemPosition());
        assertEquals(0, fitting.findFirstVisibleItemPosition());
    }

    @Test
    public void memberAndPromotionColumnsFallBackToTheSellPrice() throws Exception {
        // The activity only supplies a Context for the adapters; the products come straight from
        // the server.
        BaseActivity screen = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        List<ProductBean> products = productsOf("01");
        // A blank member price on the first product, the water, must also fall back to its sell
        // price.
        products.get(0).setMprice1("");

        // The last argument 1 picks member prices, so the water's blank member price and the
        // bread's and banana's zero member prices show the sell prices 2.00, 12.50 and 6.98.
        assertEquals(Arrays.asList("2.00", "3.20", "4.50", "36.90", "75.00", "22.80", "12.50", "11.80", "6.98", "27.90", "15.90", "7.90"),
                column(new SellMemberAdapter(screen, products, 1, 0, 0, 600, false, 1), R.id.tv_special_price));
        // promotions of milk, rice, eggs and tissue run until 2099; the banana's ended in March 2024
        assertEquals(Arrays.asList("2.00", "2.99", "4.80", "32.90", "79.90", "19.90", "12.50", "12.80", "6.98", "29.90", "13.90", "8.50"),
                column(new SellMemberAdapter(screen, products, 1, 0, 0, 600, false, 4), R.id.tv_special_price));
    }

    @Test
    public void pictureCellsShowTheSellPriceAloneOrTheMemberPriceByThePriceSetting() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        List<ProductBean> products = productsOf("01").subList(5, 9); // eggs, bread (member price 0), apple, banana (0)

        // Setting "1" shows the sell price alone; the special price text is not visible, so
        // shownTexts leaves it out.
        assertEquals(Arrays.asList("鲜鸡蛋|￥24.80", "全麦面包|￥12.50", "红富士苹果|￥12.80", "香蕉|￥6.98"),
                pictureCells(new ProductImageAdapter(screen, products, "1", 2, 0, 800, 600, "0")));
        // Setting "2" adds the member price, showing the sell price instead for the bread and the
        // banana, whose member price is 0.
        assertEquals(Arrays.asList("鲜鸡蛋|￥24.80|会员价:22.80", "全麦面包|￥12.50|会员价:12.50", "红富士苹果|￥12.80|会员价:11.80", "香蕉|￥6.98|会员价:6.98"),
                pictureCells(new ProductImageAdapter(screen, products, "2", 2, 0, 800, 600, "0")));
    }

    @Test
    public void aPictureCellBoundAgainKeepsNothingOfItsLastProduct() throws Exception {
        BaseActivity screen = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        List<ProductBean> products = productsOf("01");
        products.get(6).setImageurl(""); // bread, without a picture
        ProductImageAdapter adapter = new ProductImageAdapter(screen, Arrays.asList(products.get(5), products.get(6), new ProductBean()), "2", 2, 0, 800, 600, "0");
        // One holder is bound again and again, the way a RecyclerView reuses its rows.
        SellImgViewHolder cell = (SellImgViewHolder) adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.bindViewHolder(cell, 0);
        // The view's tag is Glide's request for this image.
        assertEquals("http://product-images.example/eggs30.jpg", imageOf(cell.ivProduct));
        adapter.bindViewHolder(cell, 1);
        assertEquals("全麦面包|￥12.50|会员价:12.50", String.join("|", shownTexts(cell.itemView, new ArrayList<>())));
        // Binding the bread, which has no picture, leaves no request for the eggs' image on the
        // view.
        assertNull(cell.ivProduct.getTag());

        // The eggs are bound first again, so the holder carries a picture and prices before the
        // empty product is bound.
        adapter.bindViewHolder(cell, 0);
        adapter.bindViewHolder(cell, 2); // an empty cell that fills the page
        // Three empty texts remain, so nothing of the eggs' name or prices is kept.
        assertEquals("||", String.join("|", shownTexts(cell.itemView, new ArrayList<>())));
        assertNull(cell.ivProduct.getTag());
    }

    /** The display settings of a plan in the stand-in's data. */
    private static JsonObject paramsIn(JsonObject data, String plan) {
        for (JsonElement each : data.getAsJsonArray("plans")) {
            if (plan.equals(each.getAsJsonObject().get("code").getAsString())) {
                return each.getAsJsonObject().getAsJsonObject("params");
            }
        }
        throw new IllegalArgumentException(plan);
    }

    /** The stand-in's settings of a plan, fetched and parsed as LoginActivityV2.enterMainScreen does. */
    private static SysParamsBean settingsOf(String plan) {
        // blockingFirst waits on the test thread for the server's answer. The empty fail text and
        // showToast false mean no toast is shown, and a failed read leaves root null, so getData
        // then throws NullPointerException.
        RootDataBean<SysParamsBean> root = ResponseBodyUtils.disposeResponseBody(ApiClient.getInstance().service().getTvParamsList(plan).blockingFirst(),
                new TypeToken<RootDataBean<SysParamsBean>>() {
                }.getType(), "", false);
        return root.getData();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String plan) {
        // Saved before the activity is built, so the screen's first request uses this plan, just
        // as it would after login.
        SharedPreferencesUtils.put("plan_price_code", plan);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("params", settingsOf(plan));
        // setup takes the activity through create, start and resume and makes it visible, so its
        // timers and first requests start here.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static List<ProductBean> productsOf(String plan) {
        // Fetches the list synchronously through the same service the screens use.
        return ApiClient.getInstance().service().getProductList(plan, 0, "ANDROID").blockingFirst().getData().getList();
    }

    private void tick(long seconds) {
        // Fires every computation-scheduler task due within these seconds, then runs what those
        // tasks posted to the main looper; tick(30), for example, passes the 1 s clock thirty
        // times and the 30 s refresh once.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the last request time, lets the 30 s refresh run and waits for its answer to be handled. */
    private void refreshAfter(String lastRequestTime) throws Exception {
        // The value set here decides how the next refresh treats an unchanged product count, as
        // the callers' cases show.
        SharedPreferencesUtils.put("update_time", lastRequestTime);
        tick(30);
        // The handled answer saves a new request time, so the wait ends once the saved value
        // differs; an answer that saved the same string would run into waitFor's 15 s limit.
        waitFor(() -> !lastRequestTime.equals(SharedPreferencesUtils.get("update_time", "")));
    }

    /**
     * The pager's offset after each of the given number of page-flip periods (plan 01 and 02: 10 s),
     * from a test clock that has not moved since the pages were first drawn.
     */
    private List<Integer> flips(Activity screen, int count) {
        HorizontalScrollView pager = screen.findViewById(R.id.scrollView);
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Reading the offset 1 s before each 10 s boundary checks that the page has not
            // flipped early.
            tick(9);
            int before = pager.getScrollX();
            tick(1);
            // Before the flip, the offset is still the last one recorded, or 0 before the first
            // flip.
            assertEquals(before, offsets.isEmpty() ? 0 : (int) offsets.get(offsets.size() - 1));
            offsets.add(pager.getScrollX());
        }
        return offsets;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<View> cellsOf(View page) {
        // A page is either the list itself or a view that holds one under rv_content.
        RecyclerView list = page instanceof RecyclerView ? (RecyclerView) page : (RecyclerView) page.findViewById(R.id.rv_content);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a position without a laid-out
            // holder, so every cell of the page must be laid out or this throws
            // NullPointerException.
            cells.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return cells;
    }

    /** Each cell of a list as the texts it shows, joined by "|". */
    private static List<String> cells(View page) {
        List<String> cells = new ArrayList<>();
        for (View cell : cellsOf(page)) {
            cells.add(String.join("|", shownTexts(cell, new ArrayList<>())));
        }
        return cells;
    }

    private static List<String> shownTexts(View view, List<String> texts) {
        // A view that is not visible, and everything inside it, adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // TextView is checked first, so an EditText or a Button counts as one text.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static List<String> column(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int id) {
        List<String> column = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            column.add(((TextView) bound(adapter, i).findViewById(id)).getText().toString());
        }
        return column;
    }

    private static List<String> pictureCells(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            cells.add(String.join("|", shownTexts(bound(adapter, i), new ArrayList<>())));
        }
        return cells;
    }

    private static View bound(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        // A fresh, unattached parent for each position, so no holder is shared between positions.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The address of the image that Glide was asked to show in this view. */
    private static String imageOf(View view) throws Exception {
        // Glide keeps its request in the view's tag, and the request's private model field is the
        // address it was asked to load.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        // A view Glide never loaded into has no tag, and reading the field then throws
        // NullPointerException; a null model gives "null".
        return String.valueOf(model.get(view.getTag()));
    }

    /** Glide's loader for web addresses, replaced: every load fails at once, nothing is fetched. */
    private static final class NoDownload implements ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream>, DataFetcher<InputStream> {
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
            return this;
        }

        @Override
        public void teardown() {
        }

        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
            return new LoadData<>(url, this);
        }

        @Override
        public boolean handles(GlideUrl url) {
            // Claims every web address, so no other loader is tried for them.
            return true;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            // Fails on the calling thread before anything is opened, so the request ends in
            // failure at once.
            callback.onLoadFailed(new IOException("no downloads in tests"));
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // Reported as a remote source, as a real network load would be.
            return DataSource.REMOTE;
        }
    }
}
