package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in of the analytics service's agent (the service is not served here): it lets the app's
 * calls run and records and sends nothing.
 */
public class MobclickAgent {

    public static void a() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
