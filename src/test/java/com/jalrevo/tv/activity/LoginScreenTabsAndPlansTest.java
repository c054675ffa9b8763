/*
 * Covers what the login screen does after the licence check, how its two tabs and DPAD focus
 * behave, and how a price plan is picked. Before starting the screen through the LoginScreenTest
 * helpers, tests seed "login_type" (204 for the carousel tab, 209 for lookup) and "MOBILE". A
 * saved MOBILE is what makes a login count as a later one rather than the first. The tests then
 * pass handleLoginResult a login answer fetched from the server. Results are read from the next
 * started activity, the saved preferences, the plan dialog's rows, and the background resources of
 * the focused views.
 */
package com.jalrevo.tv.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jalrevo.tv.AppTestBase;
import com.jalrevo.tv.R;
import com.jalrevo.tv.bean.LoginBean;
import com.jalrevo.tv.bean.LoginData;
import com.jalrevo.tv.bean.SearchParamsBean;
import com.jalrevo.tv.bean.SysParamsBean;
import com.jalrevo.tv.dialog.PlanDialog;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.utils.FileUtils;
import com.jalrevo.tv.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;


import static com.jalrevo.tv.activity.LoginScreenTest.click;
import static com.jalrevo.tv.activity.LoginScreenTest.key;
import static com.jalrevo.tv.activity.LoginScreenTest.start;
import static com.jalrevo.tv.activity.LoginScreenTest.startAndDismissUpdate;
import static com.jalrevo.tv.activity.LoginScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen's jobs behind the licence, its tabs and focus, and the plan choice (issue 4:
 * 4-6), with the helpers of LoginScreenTest.
 */
public class LoginScreenTabsAndPlansTest extends AppTestBase {

    // ---- 4. behind the licence --------------------------------------------------------------

    @Test
    public void lookupTabSavesLoginAndOpensPriceCheckerWithItsSettings() throws Exception {
        // No login_type is saved here, and the login leads to the lookup screen.
        LoginActivityV2 login = start();

        // Calling handleLoginResult directly skips typing in the form; the answer is the server's
        // real registerAccount reply.
        login.handleLoginResult(loginAnswer("13800000000", "123456"), "", "13800000000", "123456");

        // The next screen is started asynchronously, so the test waits for it before reading the
        // preferences.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Each preference is checked against the value in the login answer; the key serves as the
        // assertion message, so a failure names the key.
        String[] keys = {"OPERID", "STOREID", "PARENTSTOREID", "MOBILE", "PASSWORD", "account_number", "store_name", "OPERNAME", "STORECODE", "USERCODE"};
        String[] values = {"1001", "1", "1", "13800000000", "123456", "880001", "示例超市(中心店)", "王经理", "0001", "1001"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], values[i], SharedPreferencesUtils.get(keys[i], ""));
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NewSearchPriceActivity.class.getName(), next.getComponent().getClassName());
        // The lookup settings travel in the "params" extra, the same bean SearchPriceScreenTest
        // opens its screen with.
        assertEquals("示例超市-价格查询", ((SearchParamsBean) next.getSerializableExtra("params")).getSearchPriceTitle());
        assertTrue(login.isFinishing());
    }

    @Test
    public void carouselTabOnFirstLoginSavesSettingsAndOpensCarouselWithTheChosenPlan() throws Exception {
        SharedPreferencesUtils.put("login_type", "204");
        LoginActivityV2 login = startAndDismissUpdate();

        login.handleLoginResult(loginAnswer("13800000000", "123456"), "", "13800000000", "123456");

        // On a first carousel login (no MOBILE saved), the plan dialog opens instead of a new
        // screen, and the system settings are already saved as JSON under "sys_params".
        PlanDialog plans = waitForPlanDialog();
        assertEquals(Arrays.asList("会员价方案", "促销图片方案", "清货方案"), rowTexts(plans));
        assertEquals("示例超市", new Gson().fromJson((String) SharedPreferencesUtils.get("sys_params", ""), SysParamsBean.class).getSysTvName());
        // ENTER takes the first row, plan 01, whose settings carry mode style 1 and open
        // MainActivityV2.
        key(plans, KeyEvent.KEYCODE_ENTER);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((SysParamsBean) next.getSerializableExtra("params")).getSysTvModeStyle());
        assertEquals("01", SharedPreferencesUtils.get("plan_price_code", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void carouselTabAfterFirstLoginOpensTheScreenOfThePlansStyle() throws Exception {
        SharedPreferencesUtils.put("login_type", "204");
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        // plan 09 is unknown to the server: no settings, so the carousel opens without them
        for (String[] plan : new String[][]{{"02", BusinessLicenseActivity.class.getName()}, {"01", MainActivityV2.class.getName()}, {"09", MainActivityV2.class.getName()}}) {
            // Each round starts a new login screen with a different saved plan; the saved MOBILE
            // makes every round a later login.
            SharedPreferencesUtils.put("plan_price_code", plan[0]);
            LoginActivityV2 login = startAndDismissUpdate();

            login.handleLoginResult(loginAnswer("13800000000", "123456"), "", "13800000000", "123456");

            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(plan[1], next.getComponent().getClassName());
            // The saved plan code is what the login sends as "code" when it fetches the TV
            // settings.
            assertEquals(plan[0], server.lastForm("prod-api/ZmSvr/tv/getTvParamsList").get("code"));
            assertTrue(login.isFinishing());
        }
    }

    // ---- 5. tabs and focus ------------------------------------------------------------------

    @Test
    public void tabsSwitchByDpadOrClickSaveLoginTypeAndShowPlanRowOnlyAfterFirstLogin() throws Exception {
        SharedPreferencesUtils.put("login_type", "204");
        LoginActivityV2 first = startAndDismissUpdate();
        View firstPlanRow = first.findViewById(R.id.ll_case);
        assertEquals("价格轮播系统", text(first, R.id.tv_search));
        assertEquals(View.GONE, firstPlanRow.getVisibility());
        // DPAD RIGHT moves to the lookup tab and saves 209 at once; the underline views mark the
        // active tab.
        key(first, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("209", SharedPreferencesUtils.get("login_type", ""));
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_right).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.view_left).getVisibility());
        key(first, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("204", SharedPreferencesUtils.get("login_type", ""));
        assertEquals(View.GONE, firstPlanRow.getVisibility());
        // The first screen is finished before the same test starts a second one with a saved
        // account.
        first.finish();

        SharedPreferencesUtils.put("login_type", "209");
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        LoginActivityV2 login = startAndDismissUpdate();
        View planRow = login.findViewById(R.id.ll_case);
        assertEquals(View.GONE, planRow.getVisibility());
        // With a saved account, the plan row appears only on the carousel tab and hides again on
        // the lookup tab.
        click(login.findViewById(R.id.tv_loop));
        assertEquals("204", SharedPreferencesUtils.get("login_type", ""));
        assertEquals(View.VISIBLE, planRow.getVisibility());
        click(login.findViewById(R.id.tv_search));
        assertEquals("209", SharedPreferencesUtils.get("login_type", ""));
        assertEquals(View.GONE, planRow.getVisibility());
    }

    @Test
    public void dpadUpDownMovesFocusThroughTheFieldsButtonsAndPlanRow() throws Exception {
        SharedPreferencesUtils.put("login_type", "204");
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        LoginActivityV2 login = startAndDismissUpdate();
        View user = login.findViewById(R.id.et_user);
        View password = login.findViewById(R.id.et_password);
        View exit = login.findViewById(R.id.bt_exist);
        View button = login.findViewById(R.id.bt_login);
        View planRow = login.findViewById(R.id.ll_case);
        assertBackgrounds(button, R.drawable.shape_8cc1c2_5r_bg);

        // DOWN moves through the plan row, user, password, exit and login button, and UP walks
        // back. Each step also checks the background of the view entered and the view left; for
        // example, moving from the button to the plan row resets the button to shape_ffd37a_5r_bg.
        key(login, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFocus(planRow, planRow, R.drawable.login_account_shape, button, R.drawable.shape_ffd37a_5r_bg);
        key(login, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFocus(user, planRow, R.drawable.login_edit_shape);
        key(login, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFocus(password);
        key(login, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFocus(exit, exit, R.drawable.shape_8cc1c2_4r_bg);
        key(login, KeyEvent.KEYCODE_DPAD_DOWN);
        assertFocus(button, button, R.drawable.shape_8cc1c2_5r_bg, exit, R.drawable.shape_cbeaeb_3r_bg);

        key(login, KeyEvent.KEYCODE_DPAD_UP);
        assertFocus(exit, exit, R.drawable.shape_8cc1c2_4r_bg, button, R.drawable.shape_ffd37a_5r_bg);
        key(login, KeyEvent.KEYCODE_DPAD_UP);
        assertFocus(password, exit, R.drawable.shape_cbeaeb_3r_bg);
        key(login, KeyEvent.KEYCODE_DPAD_UP);
        assertFocus(user);
        key(login, KeyEvent.KEYCODE_DPAD_UP); // the filled field takes this one: its cursor goes to the start
        key(login, KeyEvent.KEYCODE_DPAD_UP);
        assertFocus(planRow, planRow, R.drawable.login_account_shape);
        // UP from the plan row wraps to the login button, the last view in the DOWN order.
        key(login, KeyEvent.KEYCODE_DPAD_UP);
        assertFocus(button, button, R.drawable.shape_8cc1c2_5r_bg, planRow, R.drawable.login_edit_shape);
    }

    // ---- 6. plan selection ------------------------------------------------------------------

    @Test
    public void planRowListsPlansSelectionWrapsEnterPicksBackKeepsAndChoiceIsLogged() throws Exception {
        // Storage is marked as mounted because the plan choice is written to a dated log file in
        // the error-log folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SharedPreferencesUtils.put("login_type", "204");
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        LoginActivityV2 login = startAndDismissUpdate();

        // DOWN focuses the plan row, and ENTER opens the plan dialog just as a click does.
        key(login, KeyEvent.KEYCODE_DPAD_DOWN);
        key(login, KeyEvent.KEYCODE_ENTER);
        PlanDialog plans = waitForPlanDialog();
        // BACK closes the dialog without taking the moved selection: no plan code is saved and the
        // field stays empty.
        key(plans, KeyEvent.KEYCODE_DPAD_DOWN);
        key(plans, KeyEvent.KEYCODE_BACK);
        assertFalse(plans.isShowing());
        assertEquals("", SharedPreferencesUtils.get("plan_price_code", ""));
        assertEquals("", text(login, R.id.et_case));

        click(login.findViewById(R.id.ll_case));
        plans = waitForPlanDialog();
        assertEquals(Arrays.asList("会员价方案", "促销图片方案", "清货方案"), rowTexts(plans));
        // The selection starts on row 0; with three rows, UP wraps to 2 and DOWN from 2 wraps back
        // to 0.
        assertEquals(0, selectedRow(plans));
        key(plans, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(2, selectedRow(plans));
        key(plans, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(0, selectedRow(plans));
        key(plans, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, selectedRow(plans));
        // ENTER on row 1 saves its code 02 and its name and fills the field; unlike the
        // first-login flow, no screen is started.
        key(plans, KeyEvent.KEYCODE_ENTER);

        assertFalse(plans.isShowing());
        assertEquals("02", SharedPreferencesUtils.get("plan_price_code", ""));
        assertEquals("促销图片方案", SharedPreferencesUtils.get("plan_price_name", ""));
        assertEquals("促销图片方案", text(login, R.id.et_case));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The log file is named by today's date; the test waits until it contains the line for the
        // picked plan.
        File log = new File(FileUtils.getPath(FileUtils.FolderType.ERROR_LOG),
                "phone_log_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        waitFor(() -> log.exists() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("点击了促销图片方案"));
    }

    @Test
    public void noPlansSaysSo() throws Exception {
        // The server's data is given an empty plans array.
        startServerWith(data -> data.add("plans", new JsonArray()));
        SharedPreferencesUtils.put("login_type", "204");
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        LoginActivityV2 login = startAndDismissUpdate();

        click(login.findViewById(R.id.ll_case));

        waitFor(() -> "没有可用的方案".equals(ShadowToast.getTextOfLatestToast()));
        // Only the toast appears: the newest dialog is not a PlanDialog, and the screen reports no
        // dialog showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PlanDialog);
        assertFalse(login.showingDialog());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The stand-in's answer to a login, as the expiry check hands it on. */
    private static LoginBean<LoginData> loginAnswer(String mobile, String password) throws Exception {
        // Reads the raw register reply body and parses it as LoginBean<LoginData>; the anonymous
        // TypeToken subclass keeps the generic type for Gson.
        String body = ApiClient.getApiService().registerAccount("tv", mobile, "", password, "").blockingFirst().string();
        return new Gson().fromJson(body, new TypeToken<LoginBean<LoginData>>() {
        }.getType());
    }

    private static PlanDialog waitForPlanDialog() throws Exception {
        // The plan dialog opens only after the plans are fetched, so the test waits until the
        // newest dialog is a PlanDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlanDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PlanDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Collects the plan name of each RecyclerView child in order; only rows that have been laid
     * out are counted.
     */
    private static List<String> rowTexts(PlanDialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.rv_plan);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_plan_name)).getText().toString());
        }
        return texts;
    }

    /**
     * The selected row is the one whose ColorDrawable background is color_8cc1c2. The check that
     * selected is still -1 fails if two rows carry that colour, and -1 is returned if none does.
     */
    private static int selectedRow(PlanDialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.rv_plan);
        int selected = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            int color = ((ColorDrawable) list.getChildAt(i).getBackground()).getColor();
            if (color == RuntimeEnvironment.getApplication().getColor(R.color.color_8cc1c2)) {
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    /** The focused view, and the backgrounds given as view, drawable pairs. */
    private static void assertFocus(View focused, Object... backgrounds) {
        assertTrue(focused.isFocused());
        assertBackgrounds(backgrounds);
    }

    /**
     * Takes view and drawable-id pairs at even and odd positions. getCreatedFromResId gives the
     * resource the background was inflated from, and comparing entry names rather than ids keeps
     * failure messages readable.
     */
    private static void assertBackgrounds(Object... backgrounds) {
        for (int i = 0; i < backgrounds.length; i += 2) {
            assertEquals(((View) backgrounds[i]).getResources().getResourceEntryName((Integer) backgrounds[i + 1]),
                    ((View) backgrounds[i]).getResources().getResourceEntryName(shadowOf(((View) backgrounds[i]).getBackground()).getCreatedFromResId()));
        }
    }
}
