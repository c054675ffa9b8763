/*
 * Tests the price-checker screen under Robolectric. Each test fetches the machine settings through
 * the app's API client, starts the lookup activity with the intent that the start helper builds,
 * and simulates barcode scans by typing into the focused field and sending Enter. Assertions read
 * which layout is visible (idle base, picture result or centre result), the texts, the focused
 * view, toasts and the address Glide was asked to load. Timer tests swap RxJava's computation
 * scheduler for a TestScheduler and run io work on the trampoline, and the @After hook resets
 * those hooks.
 */
package com.jalrevo.tv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.jalrevo.tv.activity.NewSearchPriceActivity;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.bean.SearchParamsBean;
import com.jalrevo.tv.bean.SearchRootBean;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.NetworkConfig;
import com.jalrevo.tv.utils.ResponseBodyUtils;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.ToolsUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner price lookup (NewSearchPriceActivity), started as login starts it. */
public class PriceLookupTest extends AppTestBase {

    /**
     * Runs after every test because some tests install scheduler handlers; without the reset, a
     * TestScheduler would stay in place and freeze timers in later tests.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void idleScreenShowsTitleLogoAndCyclesRotationImages() throws Exception {
        NewSearchPriceActivity activity = open(settings());

        // The title comes from the settings fetched in settings(), and the logo view holds a Glide
        // request for the settings' logo address.
        assertEquals("示例超市-价格查询", text(activity, R.id.tv_name));
        assertEquals("http://product-images.example/logo.png", requested(activity.findViewById(R.id.iv_icon)));
        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_pic).getVisibility());
        // Three rotation pages are expected, and the page shown first must have requested the
        // first rotation image.
        assertEquals(3, banner.getChildCount());
        assertEquals("http://images.example/rotation1.jpg", requested(banner.getChildAt(shownPage(banner))));
        // Three seconds of main-looper time must move the banner on to page 1, so rotation runs
        // without any scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shownPage(banner));
        // The hidden idle-screen field et_code holds focus, so scan() types into it before any
        // result is shown.
        assertSame(activity.findViewById(R.id.et_code), focused(activity));
    }

    @Test
    public void scanShowsProductInPictureLayoutAndNextScanIsReadThere() throws Exception {
        NewSearchPriceActivity activity = open(settings());

        scan(activity, "6900000000021");
        // Real schedulers are used here, so the lookup finishes asynchronously and the test waits
        // until the left name shows the product.
        waitFor(() -> "全脂纯牛奶".equals(text(activity, R.id.tv_name_left)));

        // The scanned code is expected as the barcode form field of the product-by-barcode
        // request.
        assertEquals("6900000000021", server.lastForm("prod-api/ZmSvr/product/getAndroidProductByBarcode").get("barcode"));
        // Showing a result hides the idle base layout, which is the parent of et_code.
        assertEquals(View.GONE, baseOf(activity).getVisibility());
        assertEquals("3.5", text(activity, R.id.tv_sell_price_left));
        assertEquals("会员价: 3.2", text(activity, R.id.tv_member_price_left));
        assertEquals("促销价: 2.99", text(activity, R.id.tv_promotion_price_left));
        assertEquals("商品规格: 250ml", text(activity, R.id.tv_spec_left));
        assertEquals("商品单位: 盒", text(activity, R.id.tv_unit_left));
        assertEquals("商品品牌: 示例乳业", text(activity, R.id.tv_address_left));
        assertEquals("生产厂家: 示例食品有限公司", text(activity, R.id.tv_date_left));
        assertEquals("http://product-images.example/milk250.jpg", requested(activity.findViewById(R.id.iv_product_pic)));
        // After a result, focus moves to the result layout's own scan field, so the next scan()
        // types there instead of into et_code.
        assertSame(activity.findViewById(R.id.et_scan_code), focused(activity));

        // banana: no member price, its promotion is over, no brand
        scan(activity, "6900000000090");
        waitFor(() -> "香蕉".equals(text(activity, R.id.tv_name_left)));
        // For the banana, both the member and the promotion rows read 6.98, and the missing brand
        // shows as "- -".
        assertEquals("会员价: 6.98", text(activity, R.id.tv_member_price_left));
        assertEquals("促销价: 6.98", text(activity, R.id.tv_promotion_price_left));
        assertEquals("商品品牌: - -", text(activity, R.id.tv_address_left));
    }

    @Test
    public void withoutRotationOrPicturesTheDefaultPageAndCentreLayoutShowOnlyFlaggedRows() throws Exception {
        // The computation scheduler becomes a manual clock, so the return-to-idle timer moves only
        // when advanceTimeBy is called. With io on the trampoline, the request runs on the calling
        // thread, so idling the main looper is enough.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SearchParamsBean params = settings();
        // With an empty first rotation image and the picture flag "0", rl_no_pic replaces the
        // banner and results use the centre layout.
        params.setCjRotationimg1("");
        params.setCjproimg("0");
        params.setCjprohome("0");
        params.setCjprovipprice("0");
        params.setCjprocxprice("0");
        NewSearchPriceActivity activity = open(params);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_pic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());

        scan(activity, "6900000000045");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("东北大米", text(activity, R.id.tv_name_center));
        // The left layout's views are absent, so text() returns null for them.
        assertEquals(null, activity.findViewById(R.id.tv_name_left));
        assertEquals("39.9", text(activity, R.id.tv_sell_price_center));
        assertEquals("商品规格: 5kg", text(activity, R.id.tv_spec_center));
        assertEquals("商品品牌: 示例粮油", text(activity, R.id.tv_address_center));
        // These three rows are expected to be hidden when the settings set the home, member-price
        // and promotion-price flags to "0".
        for (int row : new int[]{R.id.tv_date_center, R.id.tv_member_price_center, R.id.tv_promotion_price_center}) {
            assertEquals(View.GONE, activity.findViewById(row).getVisibility());
        }
        // The centre result layout is captured as the parent of its scan field, so its visibility
        // can be checked after the timeout.
        View result = (View) activity.findViewById(R.id.et_scan_code_center).getParent();
        assertSame(activity.findViewById(R.id.et_scan_code_center), focused(activity));

        // Advancing 16 seconds reaches the idle timeout, which hides the result and returns focus
        // to et_code.
        clock.advanceTimeBy(16, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, result.getVisibility());
        assertEquals(View.VISIBLE, baseOf(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_pic).getVisibility());
        assertSame(activity.findViewById(R.id.et_code), focused(activity));
    }

    @Test
    public void scanErrorsAreToldAndTheIdleScreenStays() throws Exception {
        NewSearchPriceActivity activity = open(settings());

        // Blank input is rejected with a toast before any request, so no wait is needed.
        scan(activity, "  ");
        assertEquals("请先扫描商品", ShadowToast.getTextOfLatestToast());
        scan(activity, "6999999999999");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Binding to port 0 and closing the socket yields a local port with nothing listening, so
        // a request sent there fails and "查询失败" is shown.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        SharedPreferencesUtils.put(NetworkConfig.BASE_URL_KEY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        scan(activity, "6900000000014");
        waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));

        // Setting no active network makes the app's connectivity check fail before a request, so
        // the toast is there right away.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        scan(activity, "6900000000014");
        assertEquals("网络连接异常，请稍后重试", ShadowToast.getTextOfLatestToast());

        // None of the failures leaves the idle screen, and no left result layout was ever added.
        assertEquals(View.VISIBLE, baseOf(activity).getVisibility());
        assertEquals(null, activity.findViewById(R.id.tv_name_left));
    }

    @Test
    public void enterWithin300msOfTheLastIsIgnored() throws Exception {
        NewSearchPriceActivity activity = open(settings());
        scan(activity, "6900000000014");
        // This Enter is sent without resetting ToolsUtils.lastClickTime, so it falls within 300 ms
        // of the scan's Enter. The test relies on neither key press producing a toast.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idleScreenReturns16SecondsAfterTheLastResult() throws Exception {
        // Timeline on the manual clock: scan at 0 s and again at 10 s. At 24 s the result is still
        // shown, because only 14 s have passed since the last scan. At 26 s the 16 s mark is
        // reached and the idle screen returns.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        NewSearchPriceActivity activity = open(settings());
        Banner banner = activity.findViewById(R.id.banner);

        scan(activity, "6900000000014");
        shadowOf(Looper.getMainLooper()).idle();
        View result = resultOf(activity);
        assertEquals(View.VISIBLE, result.getVisibility());
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The second scan restarts the 16-second countdown instead of adding to the first one.
        scan(activity, "6900000000021");
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(14, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("全脂纯牛奶", text(activity, R.id.tv_name_left));

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, result.getVisibility());
        assertEquals(View.VISIBLE, baseOf(activity).getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertSame(activity.findViewById(R.id.et_code), focused(activity));
        // After returning to idle, the banner must rotate again: three more seconds change the
        // shown page.
        int page = shownPage(banner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(page, shownPage(banner));
    }

    @Test
    public void backAsksForTheLoginPasswordBeforeLeaving() throws Exception {
        // The back dialog checks input against the login password stored under "PASSWORD".
        SharedPreferencesUtils.put("PASSWORD", "123456");
        NewSearchPriceActivity activity = open(settings());

        Dialog dialog = pressBack(activity);
        // A wrong password shows a toast and leaves the dialog open. Cancel then closes it without
        // finishing the activity.
        enterPassword(dialog, "000000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_empower_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Only the matching password finishes the activity.
        enterPassword(pressBack(activity), "123456");
        assertTrue(activity.isFinishing());
    }

    // ---- what the tests share

    /** The price checker's settings as login gets them: checkMachineSet through the app's client. */
    static SearchParamsBean settings() {
        // blockingFirst makes the settings call synchronous on the test thread, and the response
        // body is parsed into SearchRootBean, whose data is the settings object.
        SearchRootBean root = ResponseBodyUtils.disposeResponseBody(
                ApiClient.init().service().checkMachineSet().blockingFirst(), SearchRootBean.class, "", false);
        return root.getData();
    }

    private static NewSearchPriceActivity open(SearchParamsBean params) {
        // A plain BaseActivity acts as the launching screen. start() is called on it, the intent
        // it would start is taken from its shadow, and the lookup activity is built from that
        // intent, so the extras are exactly the ones start() writes.
        BaseActivity login = Robolectric.buildActivity(BaseActivity.class).setup().get();
        NewSearchPriceActivity.start(login, params);
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(NewSearchPriceActivity.class, intent).setup().get();
    }

    /** A scanner: types the code into the focused field and sends Enter (a person's scans are more than 300 ms apart). */
    static void scan(Activity activity, String code) {
        // Resetting the static debounce time means consecutive scans in one test are never dropped
        // as repeats within 300 ms.
        ToolsUtils.lastClickTime = 0;
        ((EditText) focused(activity)).setText(code);
        // Both key actions are sent, as a hardware scanner sends them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The view with focus (the window's: ShadowActivity answers getCurrentFocus() itself). */
    static View focused(Activity activity) {
        return activity.getWindow().getCurrentFocus();
    }

    static Dialog pressBack(Activity activity) {
        // Back shows the password dialog instead of leaving. The latest dialog is returned and
        // must already be showing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void enterPassword(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.et_empower_password)).setText(password);
        dialog.findViewById(R.id.bt_empower_sure).performClick();
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null for a missing view, so tests can assert that a layout was never shown.
        return view == null ? null : view.getText().toString();
    }

    private static View baseOf(Activity activity) {
        // The idle base layout is the parent of et_code.
        return (View) activity.findViewById(R.id.et_code).getParent();
    }

    private static View resultOf(Activity activity) {
        // The picture result layout is the parent of the product picture.
        return (View) activity.findViewById(R.id.iv_product_pic).getParent();
    }

    static int shownPage(ViewGroup banner) {
        // Returns the index of the first visible page, or -1 if none is visible. With three pages
        // where only the second is visible, this gives 1.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /** The address Glide was asked to load into the view. */
    static String requested(View view) throws Exception {
        // Glide keeps its Request as the view's tag. The private "model" field of the request's
        // class holds what load() was given, and String.valueOf turns it into the compared
        // address.
        Request request = (Request) view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }
}
