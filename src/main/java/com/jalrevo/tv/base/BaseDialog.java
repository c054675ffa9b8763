/*
 * Dialog whose one-argument constructor applies the project's full-screen theme; the two-argument
 * constructor accepts any theme.
 */
package com.jalrevo.tv.base;

import android.app.Dialog;
import android.content.Context;

import com.jalrevo.tv.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
