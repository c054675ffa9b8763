/*
 * content keeps the initial text and contentText is public, so callers change the message through
 * contentText, which leaves content unchanged.
 */
package com.jalrevo.tv.dialog;

import android.content.Context;
import android.widget.TextView;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseDialog;

/**
 * 加载中弹窗：一行提示文字。视图在构造时就已创建，所以首次 show() 之前就可以改写文字。
 */
public class LoadingDialog extends BaseDialog {

    public String content;
    public TextView contentText;

    public LoadingDialog(Context context, String content) {
        super(context);
        this.content = content;
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        contentText = findViewById(R.id.tv_loading_content);
        contentText.setText(content);
    }
}
