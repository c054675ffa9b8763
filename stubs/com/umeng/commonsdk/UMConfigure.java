package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in of the analytics service's set-up call: the real SDK is served, but its classes fail the
 * JVM's bytecode verifier, so it can't run under Robolectric. It lets the app's call run and sends
 * nothing.
 */
public class UMConfigure {

    public static void init(Context context, String appKey) {
    }
}
