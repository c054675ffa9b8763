/*
 * Sets up process-wide state when the app starts: onCreate stores the application instance and
 * context, and records the main thread, its ID, its looper and a Handler on it in static fields.
 * It then opens the database, starts the analytics SDK and installs a global RxJava error handler.
 * The static getters only read those fields, so callers see null, or -1 for the thread ID, until
 * onCreate has run.
 */
package com.jalrevo.tv.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalrevo.tv.dao.DatabaseManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 该Application为ByTV项目创建的，项目主要初始化全局使用的工具类和GreenDao数据库
 */

public class ByTvApplication extends Application {

    public static Context appContext;
    public static ByTvApplication instance;
    //Android进程主线程的handler
    private static Handler mainHandler;
    //Android进程主线程的线程ID
    private static int mainThreadId = -1;
    //Android进程主线程
    private static Thread mainThread;
    //Android进程主线程的looper
    private static Looper mainLooper;

    //获取当前app单例
    public static ByTvApplication getInstance() {
        return instance;
    }
    //获取Context
    public static Context getAppContext() {
        return appContext;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();//获取应用上下文
        // Application.onCreate runs on the main thread, so the current thread's ID and Thread
        // object belong to the main thread.
        mainThreadId = android.os.Process.myTid();//设置当前线程id
        mainThread = Thread.currentThread();//设置当前主线程
        mainLooper = getMainLooper();
        mainHandler = new Handler(mainLooper);//初始化主线程Handler

        DatabaseManager.init(appContext);//初始化GreenDao数据库

        UMConfigure.init(this, "");//初始化友盟

        MobclickAgent.a();

        // Errors RxJava cannot deliver to a subscriber, such as those raised after disposal, are
        // only printed here; without a handler RxJava 2 passes them to the thread's uncaught
        // exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
    //获取Android进程主线程的线程ID
    public static int getMainThreadId() {
        return mainThreadId;
    }
    //获取Android进程主线程
    public static Thread getMainThread() {
        return mainThread;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
