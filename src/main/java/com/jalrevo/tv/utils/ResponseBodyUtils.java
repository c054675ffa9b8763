package com.jalrevo.tv.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 把接口返回的 ResponseBody 用 Gson 解析成实体。
 */
public class ResponseBodyUtils {

    /**
     * @param body      接口返回
     * @param type      实体类型(Class 或 TypeToken 的 getType())
     * @param failText  解析失败时的提示
     * @param showToast 失败时是否提示
     * @return 解析出的实体；body 为 null、读取或解析失败时为 null
     */
    public static <T> T disposeResponseBody(ResponseBody body, Type type, String failText, boolean showToast) {
        T result = null;
        if (body != null) {
            // body.string() reads the whole body and closes it, so a body can be parsed only once.
            // Gson returns null for empty text, and that counts as a failure below.
            try {
                result = new Gson().fromJson(body.string(), type);
            } catch (IOException | JsonParseException e) {
                LogUtils.e("解析返回数据出错--->>>" + e.getMessage());
            }
        }
        // The toast shows for any null result, including a null body, but only when showToast is
        // set and failText is non-empty.
        if (result == null && showToast && !TextUtils.isEmpty(failText)) {
            ToastUtils.showMessage(failText);
        }
        return result;
    }
}
