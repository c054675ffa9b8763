/*
 * Binds the login screen's inputs, labels and clickable views to the activity's fields, and routes
 * clicks on five views to the activity's single onViewClicked handler, which tells them apart by
 * the clicked view. The five clickable views are also kept in private fields so that unbind can
 * detach the listeners it attached. The constructor runs once, and unbind may run only once after
 * it.
 */
package com.jalrevo.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.tv.R;

/**
 * 登录界面的视图绑定：把布局中的控件赋给活动的字段，并把退出、登录、方案、两个系统标签的点击
 * 交给 onViewClicked；解绑时清空字段并移除这些点击监听。
 */
public class LoginActivityV2_ViewBinding implements Unbinder {
    private LoginActivityV2 target;

    /**
     * These clickable views are kept here only so unbind can remove their listeners. The
     * activity's own fields are cleared separately.
     */
    private View viewBtLogin;

    private View viewBtExist;

    private View viewTvSearch;

    private View viewTvLoop;

    private View viewLlCase;

    @UiThread
    public LoginActivityV2_ViewBinding(final LoginActivityV2 target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once as a plain View, then cast for the
        // field and given a listener.
        View view;
        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // The view is found and cast in two steps so that the same instance gets both the field
        // assignment and the click listener.
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        viewBtLogin = view;
        // The debouncing listener collapses rapid repeated presses into one call, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and onViewClicked tells the five sources apart by it, so
                // all five listeners have the same body.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_exist, "field 'btExist' and method 'onViewClicked'");
        target.btExist = Utils.castView(view, R.id.bt_exist, "field 'btExist'", Button.class);
        viewBtExist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loop, "field 'tvLoop' and method 'onViewClicked'");
        target.tvLoop = Utils.castView(view, R.id.tv_loop, "field 'tvLoop'", TextView.class);
        viewTvLoop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_case, "field 'llCase' and method 'onViewClicked'");
        target.llCase = Utils.castView(view, R.id.ll_case, "field 'llCase'", LinearLayout.class);
        viewLlCase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCase = Utils.findRequiredViewAsType(source, R.id.et_case, "field 'etCase'", TextView.class);
        // viewLeft and viewRight get no type check and no listener.
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivityV2 target = this.target;
        // Throws on a second call, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUser = null;
        target.etPassword = null;
        target.btLogin = null;
        target.btExist = null;
        target.tvCompanyName = null;
        target.tvAccount = null;
        target.tvTitle = null;
        target.tvSearch = null;
        target.tvLoop = null;
        target.llCase = null;
        target.etCase = null;
        target.viewLeft = null;
        target.viewRight = null;

        // Each anonymous listener captures the activity as target. Removing the listeners means
        // the views no longer keep the activity reachable.
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;
        viewBtExist.setOnClickListener(null);
        viewBtExist = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvLoop.setOnClickListener(null);
        viewTvLoop = null;
        viewLlCase.setOnClickListener(null);
        viewLlCase = null;
    }
}
