/*
 * Thin helpers that read resources through the application context and reach the main thread that
 * ByTvApplication records, so code without an Activity can get colors, drawables and dimensions
 * and post work to the UI.
 */
package com.jalrevo.tv.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jalrevo.tv.application.ByTvApplication;

/**
 * 界面相关工具类：通过 ByTvApplication 的上下文、主线程和主线程Handler取资源、切换到主线程。
 */
public class UIUtils {

    public static Context getContext() {
        return ByTvApplication.getAppContext();
    }

    //屏幕宽度(像素)
    public static int getScreenWight(Context context) {
        // Uses the metrics of the context passed in, not those of the application context.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //屏幕高度(像素)
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Drawable getDrawable(int id) {
        return getContext().getDrawable(id);
    }

    public static int getColor(int id) {
        return getContext().getColor(id);
    }

    //尺寸(像素)
    public static int getDimens(int id) {
        // getDimensionPixelSize rounds to whole pixels and keeps any nonzero size at least one
        // pixel.
        return getContext().getResources().getDimensionPixelSize(id);
    }

    //当前是否运行在主线程(与 ByTvApplication 记录的主线程比较)
    public static boolean isRunInMainThread() {
        return Thread.currentThread() == ByTvApplication.getMainThread();
    }

    //在主线程执行
    public static boolean post(Runnable runnable) {
        // Returns false when the main handler could not queue the runnable; even when called on
        // the main thread, the runnable runs later and not inline.
        return ByTvApplication.getMainHandler().post(runnable);
    }
}
