/*
 * Base for activities that share a loading dialog and Rx thread switching. onCreate creates one
 * LoadingDialog per activity and registers the activity through addActivity; onDestroy pairs that
 * with finishActivity, then cancels the dialog and drops it. The show and dismiss helpers ignore
 * calls once the activity is finishing. After onDestroy their null checks turn them into no-ops.
 */
package com.jalrevo.tv.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.jalrevo.tv.dialog.LoadingDialog;
import com.jalrevo.tv.other.YunFinishActivityManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class BaseActivity extends YunFinishActivityManager {

    protected String TAG = "BaseActivity";
    private LoadingDialog mLoadingDialog;
    public Context mContext;

    /**
     * Apply with compose() so the upstream work subscribes on the Schedulers.io() scheduler and
     * results arrive on the main thread.
     */
    public <T> ObservableTransformer<T, T> setThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                //发射、转化 子线程切换主线程
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Replaces the default tag with the runtime class name, so each subclass logs under its
        // own simple name rather than "BaseActivity".
        TAG = getClass().getSimpleName();
        Log.d("KMW",TAG);
        mLoadingDialog = new LoadingDialog(this,"加载中...");
        addActivity(this);
    }

    public void showCustomDialog() {
        showCustomDialog("加载中...");
    }

    public void dismissCustomDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean showingDialog() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    public void showCustomDialog(final String content) {
        if (isFinishing()) {
            return;
        }
        // Posting through runOnUiThread lets callers on background threads show the dialog. The
        // null check runs only when the Runnable executes, which may be after onDestroy has
        // cleared the field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    // Sets both the dialog's stored content and its visible text, so a dialog that
                    // is shown again displays the latest message instead of the previous one.
                    mLoadingDialog.content = content;
                    mLoadingDialog.contentText.setText(content);
                    mLoadingDialog.show();
                }
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        finishActivity(this);
        if(mLoadingDialog != null){
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }
}
