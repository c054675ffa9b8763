/*
 * Reports whether the active network is connected, either for a given context or through the
 * application context.
 */
package com.jalrevo.tv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrevo.tv.application.ByTvApplication;

/**
 * 网络状态工具类。
 */
public class NetworkUtils {

    //当前是否有已连接的网络
    public static boolean iConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline, as does having no active network.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //用应用上下文判断网络是否可用
    public static boolean isNetworkUseful() {
        return iConnected(ByTvApplication.getAppContext());
    }
}
