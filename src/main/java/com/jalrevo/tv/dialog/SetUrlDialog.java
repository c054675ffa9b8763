/*
 * Edits the stored server base URL. The field starts with the saved value or the default; Test
 * checks the typed address off the main thread; Choose fills the field from saved alternates
 * through SelectUrlDialog; Save adds a trailing slash if needed and writes the preference.
 */
package com.jalrevo.tv.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.base.BaseDialog;
import com.jalrevo.tv.network.NetworkConfig;
import com.jalrevo.tv.other.NetworkChecker;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.SpHelpUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 服务器地址设置：显示当前地址，可测试连接（子线程）、从登录保存的备用地址中选择，
 * 保存后下一次 ApiClient.init() 使用新地址。
 */
public class SetUrlDialog extends BaseDialog {

    /**
     * Kept because SelectUrlDialog needs the owning activity.
     */
    private BaseActivity activity;
    private EditText etUrl;
    private TextView tvUrlResult;

    public SetUrlDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_url);

        etUrl = findViewById(R.id.et_url);
        tvUrlResult = findViewById(R.id.tv_url_result);
        Button btTest = findViewById(R.id.bt_url_test);
        Button btChoose = findViewById(R.id.bt_url_choose);
        Button btSave = findViewById(R.id.bt_url_save);

        // The cast is needed because the preference helper returns Object. The default applies
        // when nothing has been saved yet.
        etUrl.setText((String) SharedPreferencesUtils.get(NetworkConfig.BASE_URL_KEY, NetworkConfig.DEFAULT_BASE_URL));
        // Puts the cursor at the end so the user edits the tail of the address.
        etUrl.setSelection(etUrl.getText().length());

        btTest.setOnClickListener(v -> testUrl());
        btChoose.setOnClickListener(v -> chooseUrl());
        btSave.setOnClickListener(v -> saveUrl());
    }

    /**
     * Trimmed so stray spaces never reach the test or the saved value.
     */
    private String typedUrl() {
        return etUrl.getText().toString().trim();
    }

    // 网络请求不能在主线程，结果切回主线程显示
    private void testUrl() {
        final String url = typedUrl();
        // Cleared first so an earlier result is not shown while the new check runs.
        tvUrlResult.setText("");
        // Whatever the checker returns is shown as is, and any exception is shown as the fixed
        // failure text.
        Observable.fromCallable(() -> NetworkChecker.checkConnection(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tvUrlResult::setText, e -> tvUrlResult.setText("连接失败"));
    }

    // 没有保存的备用地址时什么也不做
    private void chooseUrl() {
        List<String> waits = SpHelpUtils.getWaitUrl();
        if (waits == null || waits.isEmpty()) {
            return;
        }
        // A null bean or a null URL leaves the field unchanged.
        new SelectUrlDialog(activity, bean -> {
            if (bean != null && bean.getUrl() != null) {
                etUrl.setText(bean.getUrl());
                etUrl.setSelection(etUrl.getText().length());
            }
        }).show();
    }

    // Retrofit 的 baseUrl 必须以 "/" 结尾
    private void saveUrl() {
        String url = typedUrl();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        SharedPreferencesUtils.put(NetworkConfig.BASE_URL_KEY, url);
        dismiss();
    }
}
