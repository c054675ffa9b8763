/*
 * Routes each line from OkHttp's HttpLoggingInterceptor to the debug log, behind a fixed prefix.
 */
package com.jalrevo.tv.network;

import com.jalrevo.tv.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

final class LogInterceptorLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public final void log(String message) {
        LogUtils.d("LogInterceptor--->>>" + message);
    }
}
