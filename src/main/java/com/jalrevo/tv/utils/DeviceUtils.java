/*
 * Reads the device's ANDROID_ID through the application context, and the app's own versionCode
 * from the package manager.
 */
package com.jalrevo.tv.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.jalrevo.tv.application.ByTvApplication;

/**
 * 设备信息工具类：设备ID和应用版本号。
 */
public class DeviceUtils {

    //设备ID(ANDROID_ID)
    public static String getDeviceId() {
        return Settings.Secure.getString(ByTvApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //应用的 versionCode，取不到时为 0
    public static int getAppVersionCode(Context context) {
        try {
            // Asks for the app's own package. versionCode is the integer code, not the display
            // name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
