/*
 * Tests the server-address dialog that MENU opens on the login screen. @Before saves an address on
 * a freed local port, where nothing answers, opens the dialog and keeps it in setUrl; the tests
 * then use its test, choose and save buttons. The alternate addresses come from the "wait_url"
 * preference as a comma-separated list, read again each time the choose dialog opens. In that
 * dialog DPAD keys move through the entries with wrap-around, and ENTER writes the selected entry
 * into the address field.
 */
package com.jalrevo.tv;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.tv.activity.LoginActivityV2;
import com.jalrevo.tv.bean.UrlBean;
import com.jalrevo.tv.dialog.SelectUrlDialog;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.NetworkConfig;
import com.jalrevo.tv.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

public class ServerAddressTest extends AppTestBase {

    private String deadUrl;
    private LoginActivityV2 login;
    private Dialog setUrl;

    /** The address setting points at a port that nothing listens on; MENU on the login screen opens the dialog. */
    @Before
    public void openDialogOnDeadAddress() throws Exception {
        // Binding port 0 picks a free port, and try-with-resources closes the socket at once, so
        // nothing listens at the saved address during the test.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            deadUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        SharedPreferencesUtils.put(NetworkConfig.BASE_URL_KEY, deadUrl);
        login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        press(login, KeyEvent.KEYCODE_MENU);
        setUrl = ShadowDialog.getLatestDialog();
        // The dialog opens filled with the saved base URL.
        assertEquals(deadUrl, field().getText().toString());
    }

    @Test
    public void testChooseAndSaveTheServerAddress() throws Exception {
        // Two alternates: the dead address first, then the working server.
        SharedPreferencesUtils.put("wait_url", deadUrl + "," + serverUrl());
        TextView result = setUrl.findViewById(R.id.tv_url_result);

        setUrl.findViewById(R.id.bt_url_test).performClick();
        waitFor(() -> "连接失败".equals(result.getText().toString()));

        setUrl.findViewById(R.id.bt_url_choose).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        // The selection starts on the first entry, so one DOWN moves to the working server.
        press(select, KeyEvent.KEYCODE_DPAD_DOWN);
        press(select, KeyEvent.KEYCODE_ENTER);
        assertFalse(select.isShowing());
        assertEquals(serverUrl(), field().getText().toString());

        setUrl.findViewById(R.id.bt_url_test).performClick();
        waitFor(() -> "连接成功".equals(result.getText().toString()));

        setUrl.findViewById(R.id.bt_url_save).performClick();
        assertFalse(setUrl.isShowing());
        // Saving makes the new address live: a client rebuilt by ApiClient.init reaches the
        // server, and the version call returns exactly one entry.
        assertEquals(1, ApiClient.init().service().getVersion("1", "10000", "4", "0").blockingFirst().getData().size());
    }

    @Test
    public void choosingWrapsBothWaysAndDoesNothingWithoutAlternates() {
        // With no alternates saved, choose opens no dialog and the field keeps its text.
        setUrl.findViewById(R.id.bt_url_choose).performClick();
        assertSame(setUrl, ShadowDialog.getLatestDialog());
        assertEquals(deadUrl, field().getText().toString());

        SharedPreferencesUtils.put("wait_url", "http://a.example/,http://b.example/");
        // With two entries and the selection starting on the first, UP wraps to the last (b); the
        // next choose dialog starts on a again, DOWN gives b, and a second DOWN wraps to a.
        choose(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("http://b.example/", field().getText().toString());
        choose(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("http://a.example/", field().getText().toString());

        // With an empty list, UP and DOWN change nothing, and ENTER closes the dialog and passes
        // null to the callback exactly once.
        SharedPreferencesUtils.put("wait_url", "");
        List<UrlBean> chosen = new ArrayList<>();
        SelectUrlDialog none = new SelectUrlDialog(login, chosen::add);
        none.show();
        press(none, KeyEvent.KEYCODE_DPAD_UP);
        press(none, KeyEvent.KEYCODE_DPAD_DOWN);
        press(none, KeyEvent.KEYCODE_ENTER);
        assertFalse(none.isShowing());
        assertEquals(Collections.singletonList(null), chosen);
    }

    /**
     * Opens a fresh choose dialog, presses the given keys in order, then ENTER to take the
     * selected entry.
     */
    private void choose(int... keys) {
        setUrl.findViewById(R.id.bt_url_choose).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        for (int key : keys) {
            press(select, key);
        }
        press(select, KeyEvent.KEYCODE_ENTER);
    }

    private EditText field() {
        return setUrl.findViewById(R.id.et_url);
    }

    /**
     * Dispatches a whole key press, down event then up event, to the activity.
     */
    private static void press(Activity activity, int key) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    private static void press(Dialog dialog, int key) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }
}
