package com.jalrevo.tv.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrevo.tv.AppTestBase;
import com.jalrevo.tv.R;
import com.jalrevo.tv.bean.SysParamsBean;
import com.jalrevo.tv.dialog.ExpireTimeDialog;
import com.jalrevo.tv.dialog.TipsDialogV3;
import com.jalrevo.tv.dialog.VersionUpdateDialog;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.utils.FileUtils;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.ToolsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen's own jobs (issue 4: 1-3, 7, 8), each run from LoginActivityV2 as the launcher
 * starts it, against the stand-in; LoginScreenTabsAndPlansTest has the rest and uses the helpers here.
 */
public class LoginScreenTest extends AppTestBase {

    static final String LOGIN = "prod-api/ZmSvr/tv/registerAccount";

    // ---- 1. version check -------------------------------------------------------------------

    @Test
    public void forcedUpdateDownloadsApkStartsInstallerAndCancelledInstallBlocksLogin() throws Exception {
        startServerWith(data -> {
            JsonObject version = data.getAsJsonArray("versions").get(0).getAsJsonObject();
            version.addProperty("forceupdate", 1);
            version.addProperty("updateinfo", "1.轮播页面翻页更流畅;\r\n2.修复价格查询偶尔无响应的问题;");
        });
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        LoginActivityV2 login = start();

        VersionUpdateDialog update = waitForUpdateDialog();
        assertEquals("1.轮播页面翻页更流畅\n2.修复价格查询偶尔无响应的问题", text(update, R.id.tv_update_info));
        assertEquals(View.GONE, update.findViewById(R.id.bt_update_cancel).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
        assertEquals("登录", text(login, R.id.bt_login));
        // the user allows storage access a while after the request shows; until then the screen must not wait on it
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Thread user = new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        });
        user.start();
        update.findViewById(R.id.bt_update).performClick();
        assertEquals(PackageManager.PERMISSION_DENIED, login.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertArrayEquals(storage, shadowOf(login).getLastRequestedPermission().requestedPermissions);
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult asked;
        while ((asked = shadow.getNextStartedActivityForResult()) != null) {
            assertEquals(1, asked.requestCode); // the system's permission screen
        }
        user.join();
        login.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult installer = shadow.getNextStartedActivityForResult();
        assertEquals(92, installer.requestCode);
        assertEquals(Intent.ACTION_VIEW, installer.intent.getAction());
        assertEquals("content://com.jalrevo.tv.provider/download/by_tv.apk", installer.intent.getData().toString());
        assertEquals("application/vnd.android.package-archive", installer.intent.getType());
        File apk = new File(FileUtils.getPath(FileUtils.FolderType.DOWNLOAD), "by_tv.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/shopserver/by_tv.apk")), Files.readAllBytes(apk.toPath()));
        assertFalse(update.isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertEquals("正在下载", shadowOf(progress).getTitle());
        assertFalse(progress.isShowing());

        shadow.receiveResult(installer.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialogV3);
        assertEquals("不安装新版本将不能登录", text(ShadowDialog.getLatestDialog(), R.id.tv_tips_msg));
        assertEquals("登录", text(login, R.id.bt_login));
    }

    // ---- 2. field checks --------------------------------------------------------------------

    @Test
    public void emptyUserOrPasswordIsRefusedWithoutSending() throws Exception {
        LoginActivityV2 login = startAndDismissUpdate();
        Map<String, String> before = server.lastForm(LOGIN);

        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入手机号/用户名", ShadowToast.getTextOfLatestToast());
        edit(login, R.id.et_user, "13800000000");
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        assertSame(before, server.lastForm(LOGIN));
        assertFalse(login.showingDialog());
    }

    // ---- 3. login and the licence check -----------------------------------------------------

    @Test
    public void loginSendsMobileOrUserCodeAndStopsAtTheRefusedLicence() throws Exception {
        SharedPreferencesUtils.put("account_number", "880001");
        LoginActivityV2 login = startAndDismissUpdate();
        assertEquals("880001", text(login, R.id.tv_account));

        edit(login, R.id.et_user, "13800000000");
        edit(login, R.id.et_password, "000000");
        click(login.findViewById(R.id.bt_login));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.lastForm(LOGIN);
        assertEquals(Arrays.asList("13800000000", "", "000000", ""),
                Arrays.asList(sent.get("mobile"), sent.get("code"), sent.get("pwd"), sent.get("account")));

        edit(login, R.id.et_user, "1002");
        edit(login, R.id.et_password, "654321");
        click(login.findViewById(R.id.bt_login));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExpireTimeDialog);
        sent = server.lastForm(LOGIN);
        assertEquals(Arrays.asList("", "1002", "654321", "880001"),
                Arrays.asList(sent.get("mobile"), sent.get("code"), sent.get("pwd"), sent.get("account")));
        assertEquals("您订购的服务已到期\n请联系服务商续费", text(ShadowDialog.getLatestDialog(), R.id.tv_expire_tips));
        assertFalse(login.showingDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    // ---- 7. auto-login countdown (and no dialog when no newer version) ----------------------

    @Test
    public void savedMobileCountsDownThenLogsInWhilePressingCancels() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        SharedPreferencesUtils.put("PASSWORD", "123456");
        LoginActivityV2 counting = start();
        LoginActivityV2 cancelled = start();
        TextView countingButton = counting.findViewById(R.id.bt_login);
        TextView cancelledButton = cancelled.findViewById(R.id.bt_login);

        waitFor(() -> "取消登录(5)".equals(cancelledButton.getText().toString()));
        click(cancelledButton);
        assertEquals("登录", cancelledButton.getText().toString());

        List<String> shown = new ArrayList<>(Arrays.asList(countingButton.getText().toString()));
        countingButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(shown.get(shown.size() - 1))) {
                    shown.add(s.toString());
                }
            }
        });
        List<String> shownAfterCancel = new ArrayList<>();
        waitFor(() -> {
            shownAfterCancel.add(cancelledButton.getText().toString());
            return ShadowDialog.getLatestDialog() instanceof ExpireTimeDialog;
        });
        assertEquals(Arrays.asList("取消登录(5)", "取消登录(4)", "取消登录(3)", "取消登录(2)", "取消登录(1)", "取消登录(0)", "登录"), shown);
        assertTrue(shownAfterCancel.stream().allMatch("登录"::equals));
        assertEquals(Arrays.asList("13800000000", "123456"), Arrays.asList(server.lastForm(LOGIN).get("mobile"), server.lastForm(LOGIN).get("pwd")));
        assertSame(counting, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertEquals("2", server.lastForm("YzmSvr/version/getversion").get("vcode"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof VersionUpdateDialog));
    }

    // ---- 8. offline -------------------------------------------------------------------------

    @Test
    public void offlineCarouselLoginUsesSavedAccountAndSettingsLookupRefuses() throws Exception {
        SharedPreferencesUtils.put("login_type", "204");
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        SharedPreferencesUtils.put("PASSWORD", "123456");
        SharedPreferencesUtils.put("sys_params", savedSysParams());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        LoginActivityV2 login = startAndDismissUpdate();
        Button button = login.findViewById(R.id.bt_login);
        Map<String, String> before = server.lastForm(LOGIN);

        edit(login, R.id.et_password, "000000");
        click(button);
        assertEquals("账号/密码错误", text(ShadowDialog.getLatestDialog(), R.id.tv_tips_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_tips_ok).performClick();

        edit(login, R.id.et_password, "123456");
        click(button);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("示例超市", ((SysParamsBean) next.getSerializableExtra("params")).getSysTvName());

        click(login.findViewById(R.id.tv_loop));
        assertEquals("价格查询系统", text(login, R.id.tv_loop));
        click(button);
        assertEquals("网络连接异常，请稍后重试", text(ShadowDialog.getLatestDialog(), R.id.tv_tips_msg));
        assertSame(before, server.lastForm(LOGIN));
    }

    // ---- helpers ----------------------------------------------------------------------------

    static LoginActivityV2 start() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LoginActivityV2.class, launch).setup().get();
    }

    /** Starts the screen and closes the update offer that the stand-in's newer version brings. */
    static LoginActivityV2 startAndDismissUpdate() throws Exception {
        LoginActivityV2 login = start();
        waitForUpdateDialog().findViewById(R.id.bt_update_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    static VersionUpdateDialog waitForUpdateDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return (VersionUpdateDialog) ShadowDialog.getLatestDialog();
    }

    private static String savedSysParams() throws Exception {
        String body = ApiClient.getApiService().getTvParamsList("01").blockingFirst().string();
        return new Gson().toJson(JsonParser.parseString(body).getAsJsonObject().get("data"));
    }

    static void click(View view) {
        ToolsUtils.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void edit(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static void key(Activity activity, int keyCode) {
        ToolsUtils.lastClickTime = 0;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void key(Dialog dialog, int keyCode) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
