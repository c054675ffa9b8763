/*
 * Drives the older price lookup activity under Robolectric. Each test builds the activity with a
 * SearchParamsBean in the "params" extra, feeds barcodes through the shared PriceLookupTest
 * helpers, and checks the result panel, the banner and the toasts. Tests that depend on the result
 * timeout replace RxJava's computation scheduler with a TestScheduler, so time moves only when the
 * test advances it. They also replace the io scheduler with trampoline, so request work runs on
 * the calling thread. The main looper is then idled to run whatever was posted to it. The @After
 * hook resets the RxJava plugins so these swaps never carry into the next test.
 */
package com.jalrevo.tv;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.jalrevo.tv.activity.SearchPriceActivity;
import com.jalrevo.tv.bean.SearchParamsBean;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.NetworkConfig;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static com.jalrevo.tv.PriceLookupTest.enterPassword;
import static com.jalrevo.tv.PriceLookupTest.focused;
import static com.jalrevo.tv.PriceLookupTest.pressBack;
import static com.jalrevo.tv.PriceLookupTest.requested;
import static com.jalrevo.tv.PriceLookupTest.scan;
import static com.jalrevo.tv.PriceLookupTest.settings;
import static com.jalrevo.tv.PriceLookupTest.shownPage;
import static com.jalrevo.tv.PriceLookupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older lookup screen (SearchPriceActivity), started with the same "params" extra. */
public class SearchPriceScreenTest extends AppTestBase {

    @After
    public void resetSchedulers() {
        // Removes the scheduler handlers set by the clock-driven tests; without this, a later test
        // would still run its timers on a TestScheduler that nobody advances.
        RxJavaPlugins.reset();
    }

    @Test
    public void scanShowsProductOverTheRotation() throws Exception {
        SearchPriceActivity activity = open(settings());
        assertEquals("示例超市-价格查询", text(activity, R.id.tv_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());

        // The lookup answers asynchronously, so the test waits for the product name to appear
        // instead of asserting straight away.
        scan(activity, "6900000000021");
        waitFor(() -> "全脂纯牛奶".equals(text(activity, R.id.tv_product_name)));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
        assertEquals("6900000000021", text(activity, R.id.tv_code));
        // The asserted strings show the layout: spec and unit, brand and origin, and member and
        // promotion price each share one line, separated by five spaces.
        assertEquals("￥3.5", text(activity, R.id.tv_sale_price));
        assertEquals("商品规格: 250ml     商品单位: 盒", text(activity, R.id.tv_spec));
        assertEquals("商品品牌: 示例乳业     生产地: 示例食品有限公司", text(activity, R.id.tv_brand));
        assertEquals("会员价: 3.2     促销价: 2.99", text(activity, R.id.tv_member_price));
        // The icon view is asked to load the picture URL taken from the product in the response.
        assertEquals("http://pics.example/milk250.jpg", requested(activity.findViewById(R.id.iv_product_icon)));

        // banana: no member price (the sell price stands in), its promotion is over, no brand
        scan(activity, "6900000000090");
        waitFor(() -> "香蕉".equals(text(activity, R.id.tv_product_name)));
        assertEquals("会员价: 6.98", text(activity, R.id.tv_member_price));
        assertEquals("生产地: 本地基地", text(activity, R.id.tv_brand));
    }

    @Test
    public void defaultPageAndFlagsOffHideBrandAndPriceLines() throws Exception {
        TestScheduler clock = new TestScheduler();
        // From here on, timers on the computation scheduler wait for clock.advanceTimeBy, and io
        // work runs inline, so the test never waits in real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SearchParamsBean params = settings();
        // A blank rotation image and "0" for the brand, home, member price and promotion price
        // flags switch those parts off, so the no-picture panel replaces the banner.
        params.setCjRotationimg1(" ");
        params.setCjprobrand("0");
        params.setCjprohome("0");
        params.setCjprovipprice("0");
        params.setCjprocxprice("0");
        SearchPriceActivity activity = open(params);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_pic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());

        scan(activity, "6900000000045");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("东北大米", text(activity, R.id.tv_product_name));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_brand).getVisibility());
        // With the flags off, the brand line is removed from the layout (GONE), while the member
        // price line keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_member_price).getVisibility());

        // Sixteen seconds of test time passes the result timeout; the screen falls back to the
        // no-picture panel rather than the banner, because no rotation image was set.
        clock.advanceTimeBy(16, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_result).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_pic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void scanErrorsAreTold() throws Exception {
        SearchPriceActivity activity = open(settings());

        // A blank code is rejected at once with a toast and no request is made; the unknown code
        // needs a server round trip, so its toast is waited for.
        scan(activity, " ");
        assertEquals("请先扫描商品", ShadowToast.getTextOfLatestToast());
        scan(activity, "6999999999999");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Binding port 0 and closing the socket leaves an address with nothing listening; after
        // ApiClient.init rebuilds the client from the saved base URL, the lookup fails to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        SharedPreferencesUtils.put(NetworkConfig.BASE_URL_KEY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        ApiClient.init();
        scan(activity, "6900000000014");
        waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the scan stops before any request, so its toast is asserted
        // without waiting and the result panel stays hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        scan(activity, "6900000000014");
        assertEquals("网络连接异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_result).getVisibility());
    }

    @Test
    public void rotationReturns16SecondsAfterTheLastResult() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SearchPriceActivity activity = open(settings());
        Banner banner = activity.findViewById(R.id.banner);
        View result = activity.findViewById(R.id.rl_result);

        // Timeline: first result at 0s, second scan at 10s, still shown at 24s (14s after the
        // second result), gone at 26s (16s after it); the countdown restarts on each result
        // instead of running from the first.
        scan(activity, "6900000000014");
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        scan(activity, "6900000000021");
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(14, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("全脂纯牛奶", text(activity, R.id.tv_product_name));

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, result.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_pic).getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Once the banner is back, its rotation runs again: three seconds of main-looper time
        // later it shows a different page.
        int page = shownPage(banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(page, shownPage(banner));
    }

    @Test
    public void backLeavesWithTheLoginPassword() throws Exception {
        // The saved login password is the one the back-key prompt accepts; enterPassword types it
        // into what pressBack returns.
        SharedPreferencesUtils.put("PASSWORD", "123456");
        SearchPriceActivity activity = open(settings());

        enterPassword(pressBack(activity), "123456");
        assertTrue(activity.isFinishing());
    }

    /**
     * Every test starts the screen here; setup() takes the activity through create, start and
     * resume, and the focus check makes sure the code field is ready for scanner input before any
     * scan.
     */
    private static SearchPriceActivity open(SearchParamsBean params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPriceActivity.class).putExtra("params", params);
        SearchPriceActivity activity = Robolectric.buildActivity(SearchPriceActivity.class, intent).setup().get();
        assertEquals(activity.findViewById(R.id.et_code), focused(activity));
        return activity;
    }
}
