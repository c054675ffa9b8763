package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in of the analytics service's set-up call (the service is not served here): it lets the
 * app's call run and sends nothing.
 */
public class a_2 {

    public static void a(Context context, String appKey) {
    }
}
