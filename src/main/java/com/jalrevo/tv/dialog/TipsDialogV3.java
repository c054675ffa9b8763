/*
 * Stores the icon resource, title, message and optional callback at construction and applies them
 * when the dialog builds its views in onCreate. The OK button is its only control.
 */
package com.jalrevo.tv.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.base.BaseDialog;
import com.jalrevo.tv.callback.Callback;

/**
 * 提示弹窗：图标、标题、内容和确定按钮；确定后回调（有回调时）并关闭。
 */
public class TipsDialogV3 extends BaseDialog {

    /**
     * A drawable resource id passed to setImageResource.
     */
    private int icon;
    private String title;
    private String msg;
    private Callback callback;

    public TipsDialogV3(BaseActivity activity, int icon, String title, String msg, Callback callback) {
        super(activity);
        this.icon = icon;
        this.title = title;
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_v3);

        ImageView ivIcon = findViewById(R.id.iv_tips_icon);
        TextView tvTitle = findViewById(R.id.tv_tips_title);
        TextView tvMsg = findViewById(R.id.tv_tips_msg);
        Button btOk = findViewById(R.id.bt_tips_ok);

        ivIcon.setImageResource(icon);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        // The callback runs before dismiss and receives null, so it signals confirmation only and
        // carries no data.
        btOk.setOnClickListener(v -> {
            if (callback != null)
                callback.onResult(null);
            dismiss();
        });
    }
}
