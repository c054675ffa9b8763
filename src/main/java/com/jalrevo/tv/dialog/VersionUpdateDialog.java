/*
 * Shows update notes with an Update button that only notifies the caller and a Cancel button that
 * closes. In forced mode the user has no way to close it, so it stays until the caller dismisses
 * it.
 */
package com.jalrevo.tv.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.base.BaseDialog;
import com.jalrevo.tv.callback.Callback;

/**
 * 版本更新弹窗：显示更新内容，“更新”回调给调用方；强制更新时没有取消按钮，也不能取消。
 */
public class VersionUpdateDialog extends BaseDialog {

    private boolean force;
    private String info;
    private Callback callback;

    public VersionUpdateDialog(BaseActivity activity, boolean force, String info, Callback callback) {
        super(activity);
        this.force = force;
        this.info = info;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);

        TextView tvInfo = findViewById(R.id.tv_update_info);
        Button btUpdate = findViewById(R.id.bt_update);
        Button btCancel = findViewById(R.id.bt_update_cancel);

        tvInfo.setText(info);
        // Update does not dismiss, so the dialog stays up during whatever the callback starts. The
        // callback gets null as its argument.
        btUpdate.setOnClickListener(v -> {
            if (callback != null)
                callback.onResult(null);
        });
        btCancel.setOnClickListener(v -> dismiss());

        // 强制更新：隐藏取消按钮，返回键和点击外部都不能关闭
        if (force) {
            btCancel.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }
}
