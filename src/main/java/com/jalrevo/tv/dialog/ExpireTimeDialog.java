/*
 * Shows a modal notice about service expiry. The constructor stores a day count and an optional
 * callback. onCreate inflates the layout, binds the views and builds the tip text from the count.
 * The confirm button fires the callback and then closes the dialog.
 */
package com.jalrevo.tv.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.base.BaseDialog;
import com.jalrevo.tv.callback.Callback;

public class ExpireTimeDialog extends BaseDialog {

    @BindView(R.id.tv_expire_title)
    TextView tvExpireTitle;
    @BindView(R.id.iv_expire)
    ImageView ivExpire;
    @BindView(R.id.tv_expire_tips)
    TextView tvExpireTips;
    @BindView(R.id.bt_expire_sure)
    Button btExpireSure;

    private Callback<Void> callback;
    private long days;

    public ExpireTimeDialog(BaseActivity activity, long days, Callback<Void> callback) {
        super(activity);
        this.callback = callback;
        this.days = days;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_expire_time);
        ButterKnife.bind(this);

        // The back key and outside touches cannot close the dialog, so the user leaves it through
        // the confirm button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // -1 means the service has already expired
        if (days == -1) {
            tvExpireTips.setText("您订购的服务已到期\n请联系服务商续费");
        } else {
            // Any other value, including 0 or other negatives, is shown as a remaining-day count.
            tvExpireTips.setText("剩余使用天数：" + days + "天\n为避免影响您的正常使用\n请及时联系服务商续费");
        }

        btExpireSure.setOnClickListener((v) -> onSureClick(v));

    }

    /**
     * The callback runs before dismiss and receives null, because its type is Void.
     */
    private void onSureClick(View v) {
        if (callback != null)
            callback.onResult(null);

        dismiss();

    }
}
