/*
 * Asks for a password and compares it with the value stored under "PASSWORD" in shared
 * preferences, then reports the outcome to an EmpowerListener. Confirming with the right password
 * and cancelling both go through report, which notifies the listener and then closes.
 */
package com.jalrevo.tv.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.base.BaseDialog;
import com.jalrevo.tv.callback.EmpowerListener;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.ToastUtils;

/**
 * 授权弹窗：输入的密码与保存的登录密码一致时回调 true 并关闭；取消回调 false 并关闭；
 * 密码错误时提示并保持打开。
 */
public class UserEmpowerDialog extends BaseDialog {

    private EmpowerListener listener;

    public UserEmpowerDialog(BaseActivity activity, EmpowerListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_empower);

        EditText etPassword = findViewById(R.id.et_empower_password);
        Button btSure = findViewById(R.id.bt_empower_sure);
        Button btCancel = findViewById(R.id.bt_empower_cancel);

        btSure.setOnClickListener(v -> {
            // Read on each click rather than once, so the comparison always uses the current
            // stored value.
            String saved = (String) SharedPreferencesUtils.get("PASSWORD", "");
            // Exact comparison with no trimming, so leading or trailing spaces count.
            if (etPassword.getText().toString().equals(saved)) {
                report(true);
            } else {
                ToastUtils.showMessage("密码错误");
            }
        });
        btCancel.setOnClickListener(v -> report(false));
    }

    /**
     * The listener is optional, and the dialog closes whether or not one is set.
     */
    private void report(boolean isEmpower) {
        if (listener != null)
            listener.userEmpower(isEmpower);
        dismiss();
    }
}
