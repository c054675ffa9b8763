package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in of the analytics service's agent: the real SDK is served, but its classes fail the JVM's
 * bytecode verifier, so it can't run under Robolectric. It lets the app's calls run and records and
 * sends nothing.
 */
public class MobclickAgent {

    public static void a() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
