/*
 * Thin wrappers that all log under the tag "ByTv". String.valueOf turns a null message into the
 * text "null" rather than passing null to Log.
 */
package com.jalrevo.tv.utils;

import android.util.Log;

/**
 * 日志工具类，所有日志使用同一个TAG输出到 android.util.Log。
 */
public class LogUtils {

    private static final String TAG = "ByTv";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
