/*
 * Checks the first start: the manifest's launcher is LoginActivityV2, which shows the title, fills
 * the user field from the saved "MOBILE", saves the device's ANDROID_ID as "MACHSERIAL" and
 * creates the product database with its PRODUCT_BEAN table.
 */
package com.jalrevo.tv;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.tv.activity.LoginActivityV2;
import com.jalrevo.tv.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginScreenWithSavedUserAndProductDatabase() {
        SharedPreferencesUtils.put("MOBILE", "13800000000");
        // An empty serial makes the screen take the ANDROID_ID set on the next line, which the
        // later MACHSERIAL assertion checks.
        SharedPreferencesUtils.put("MACHSERIAL", "");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tv-box-7");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivityV2.class.getName(), launch.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivityV2.class, launch).setup().get();

        assertEquals("示例商城-价格展示系统", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13800000000", ((EditText) login.findViewById(R.id.et_user)).getText().toString());
        assertEquals("tv-box-7", SharedPreferencesUtils.get("MACHSERIAL", ""));
        File db = RuntimeEnvironment.getApplication().getDatabasePath("bycloudtv.sqlite");
        assertTrue(db.exists());
        // sqlite_master lists the tables of the schema, so a count of 1 means setup created
        // PRODUCT_BEAN.
        try (SQLiteDatabase sqlite = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor tables = sqlite.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='PRODUCT_BEAN'", null)) {
            assertEquals(1, tables.getCount());
        }
    }
}
