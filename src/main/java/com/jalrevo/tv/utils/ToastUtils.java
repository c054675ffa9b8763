package com.jalrevo.tv.utils;

import android.content.Context;
import android.widget.Toast;

import com.jalrevo.tv.application.ByTvApplication;

public class ToastUtils {
    /**
     * A single Toast is reused so a new message replaces the one on screen. It keeps the
     * application context, not the Activity it was first shown from.
     */
    private static Toast toast = null;


    public static void showMessage(String msg) {
        showMessage(ByTvApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context act, final String msg) {
        showMessage(act, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(final Context act, final String msg) {
        showMessage(act, msg, Toast.LENGTH_LONG);
    }

    public static void showMessageLong(final String msg) {
        showMessage(ByTvApplication.getAppContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showMessage(final Context act, final String msg, final int len) {
        // Toasts must be shown on the main thread, so calls from other threads are posted there.
        if (!UIUtils.isRunInMainThread()) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    showToast(act, msg, len);
                }
            });
        } else {
            showToast(act, msg, len);
        }
    }

    private static void showToast(Context context, String message, int duration) {
        // Later calls ignore the context, and update the text and duration.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void cancelCurrentToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

}
