/*
 * Reads and writes app settings in one private preferences file of the application context,
 * picking the typed putter or getter from the runtime class of the value or of the default.
 * Callers such as SpHelpUtils read through get and cast the Object it returns.
 */
package com.jalrevo.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrevo.tv.application.ByTvApplication;

/**
 * 本地配置存取工具类，所有配置保存在同一个 SharedPreferences 文件中；
 * 取值的类型由默认值的类型决定。
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "by_tv_config";

    /**
     * Looked up on every call; the platform hands back the same cached instance for the same file
     * name, so a put is seen by the next get.
     */
    private static SharedPreferences getSp() {
        return ByTvApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存；其它类型保存其 toString()，null 则删除该键。
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A Double or a Short, for example, lands here: put(k, 1.5d) stores the string "1.5",
            // which only a String default can read back.
            editor.putString(key, value.toString());
        }
        // apply changes the in-memory values at once and writes the file in the background, so a
        // get right after put already sees the new value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，没有保存过时返回默认值。
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        // The stored value's type must match the default's type, or the platform getter throws
        // ClassCastException; a null default reads as a String.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
