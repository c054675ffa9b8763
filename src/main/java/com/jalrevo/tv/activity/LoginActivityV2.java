/*
 * Runs the sign-in screen of a TV price display app. Two tabs, switched with the D-pad, choose
 * between the price query system and the price carousel system. On launch it restores saved
 * credentials and starts a five-second auto-login countdown when a mobile was saved. It also
 * checks for a newer version, which can download and install an APK through ApkDownloadTask. A
 * login runs attemptLogin, the expiry lookup in getVasList, then handleLoginResult, which stores
 * the user and fetches screen data before enterMainScreen opens the next activity. The fields
 * searchFlag, firstLogin, planPriceCode and focusIndex are shared by these callbacks, and the
 * preference login_type records the chosen system.
 */
package com.jalrevo.tv.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrevo.tv.R;
import com.jalrevo.tv.base.BaseActivity;
import com.jalrevo.tv.bean.ExpireRootBean;
import com.jalrevo.tv.bean.LoginBean;
import com.jalrevo.tv.bean.LoginData;
import com.jalrevo.tv.bean.PlanBean;
import com.jalrevo.tv.bean.PricePlanRootBean;
import com.jalrevo.tv.bean.RootDataBean;
import com.jalrevo.tv.bean.RootDataListBean;
import com.jalrevo.tv.bean.SearchParamsBean;
import com.jalrevo.tv.bean.SearchRootBean;
import com.jalrevo.tv.bean.Store;
import com.jalrevo.tv.bean.SysParamsBean;
import com.jalrevo.tv.bean.User;
import com.jalrevo.tv.bean.VersionBean;
import com.jalrevo.tv.callback.Callback;
import com.jalrevo.tv.dialog.ExpireTimeDialog;
import com.jalrevo.tv.dialog.PlanDialog;
import com.jalrevo.tv.dialog.SetUrlDialog;
import com.jalrevo.tv.dialog.TipsDialogV3;
import com.jalrevo.tv.dialog.VersionUpdateDialog;
import com.jalrevo.tv.network.ApiClient;
import com.jalrevo.tv.network.BaseObserver;
import com.jalrevo.tv.utils.DeviceUtils;
import com.jalrevo.tv.utils.FileUtils;
import com.jalrevo.tv.utils.LogUtils;
import com.jalrevo.tv.utils.NetworkUtils;
import com.jalrevo.tv.utils.ResponseBodyUtils;
import com.jalrevo.tv.utils.SharedPreferencesUtils;
import com.jalrevo.tv.utils.StringUtils;
import com.jalrevo.tv.utils.TimeUtils;
import com.jalrevo.tv.utils.ToastUtils;
import com.jalrevo.tv.utils.ToolsUtils;
import com.jalrevo.tv.utils.UIUtils;
import com.jalrevo.tv.utils.WriteErrorLogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * 登录界面：账号登录、查询/轮播系统切换、方案选择及版本更新
 */
public class LoginActivityV2 extends BaseActivity {
    public static String TAG = LoginActivityV2.class.getSimpleName();
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_exist)
    Button btExist;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_loop)
    TextView tvLoop;
    @BindView(R.id.ll_case)
    LinearLayout llCase;
    @BindView(R.id.et_case)
    TextView etCase;
    /**
     * Progress dialog of the running ApkDownloadTask: created in onPreExecute when the activity is
     * not finishing, updated from onProgressUpdate, and dismissed and set back to null in
     * onPostExecute.
     */
    private ProgressDialog progressDialog;
    /**
     * Held so dismissVersionDialog can close the update prompt right before a download starts; it
     * stays open while the user is sent to the unknown-sources setting.
     */
    VersionUpdateDialog versionUpdateDialog;
    /**
     * Both storage permissions are requested together under request code 1 by downloadApk;
     * onRequestPermissionsResult looks only at the first result, the read permission.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * True when the latest version reports forceupdate 1; onActivityResult uses it to decide
     * whether cancelling the installer shows a warning.
     */
    boolean forceUpdate;
    /**
     * System type read from preferences in onCreate: "209" (the default) is the query system and
     * "204" the carousel system, which makes onCreate swap the tab labels.
     */
    private String loginType;
    String jumpTarget = "";//跳转的目标
    /**
     * First entry of the version list from the server; the update dialog callback and
     * onRequestPermissionsResult both read its update address from here.
     */
    VersionBean latestVersion;//待安装的最新版本
    /**
     * Plan code sent to getTvParamsList for the carousel system. updateCaseView fills it from
     * preferences after an earlier login and the plan dialog sets it on a pick; until one of those
     * runs it stays empty.
     */
    String planPriceCode = "";//方案代码
    /**
     * Position in the D-pad focus ring: 0 user field, 1 password field, 2 exit button, 3 login
     * button, 4 plan row. onKeyDown moves it, and the Enter handlers choose login, exit or plan
     * selection from it.
     */
    private int focusIndex = 0;
    /**
     * Which tab is physically selected, left or right. It does not say which system is chosen,
     * because the two tab labels can be swapped; isSearchTabActive combines it with the label
     * text.
     */
    private boolean searchTabSelected = true;//true:左侧标签选中 false:右侧标签选中
    /**
     * Recomputed from the selected tab's label on every tab switch and at the start of every login
     * attempt; handleLoginResult and enterMainScreen branch on it.
     */
    boolean searchFlag = true;//true:代表查询系统 false:代表轮播系统
    /**
     * Stays true only when no mobile was saved at launch. In the carousel system it keeps
     * updateCaseView from filling the plan row and makes enterMainScreen open the plan dialog
     * instead of the next screen.
     */
    boolean firstLogin = true;
    /**
     * Subscription of the auto-login countdown. Non-null means nothing has cancelled it yet, which
     * resetLoginButton checks before logging in; every cancel path disposes it and sets it to
     * null.
     */
    Disposable countdownDisposable;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.view_right)
    View viewRight;

    /**
     * Restores saved state, decides tab order and focus, starts the optional auto-login countdown
     * and fires the version check. The countdown and the version request run concurrently, and a
     * version reply can stop the countdown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginv2);
        ButterKnife.bind(this);
        LogUtils.e("宽--->>>" + UIUtils.getScreenWight(this) + "---高--->>>" + UIUtils.getScreenHeight(this));
        //清除更新时间
        SharedPreferencesUtils.put("update_time", "");
        // The saved merchant number fills tvAccount; attemptLogin sends that text as the account
        // when the user name is not 11 characters long.
        String accountNumber = (String) SharedPreferencesUtils.get("account_number", "");
        if (!TextUtils.isEmpty(accountNumber)) {
            tvAccount.setText(accountNumber);
        } else {
            tvAccount.setHint("商户号");
        }
        etUser.setText((String) SharedPreferencesUtils.get("MOBILE", ""));
        String userMobile = etUser.getText().toString().trim();
        // A saved mobile starts auto-login. intervalRange(0, 6, 0, 1, SECONDS) emits 0 to 5 one
        // second apart, starting at once, so the button reads 取消登录(5) down to 取消登录(0). On
        // completion resetLoginButton logs in unless the countdown was cancelled. Any saved mobile
        // also marks this launch as a repeat login.
        if (!TextUtils.isEmpty(userMobile) && userMobile.length() > 0) {
            etUser.setSelection(etUser.getText().toString().trim().length());
            // 自动登录倒计时
            countdownDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(sec -> updateLoginCountdown(sec))
                    .doOnComplete(this::resetLoginButton)
                    .subscribe();
            firstLogin = false;
        }
        // With saved credentials the login button takes focus and the highlighted background,
        // matching focusIndex 3 set below, so a single Enter on the remote logs in.
        if (!firstLogin) {
            btLogin.requestFocus();
            btLogin.setFocusable(true);
            btLogin.setFocusableInTouchMode(true);
            btLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_5r_bg));
        }
        etPassword.setText((String) SharedPreferencesUtils.get("PASSWORD", ""));
        // MACHSERIAL is written once from the device id and then kept unchanged on later launches.
        String macSerial = (String) SharedPreferencesUtils.get("MACHSERIAL", "");
        if (TextUtils.isEmpty(macSerial)) {
            SharedPreferencesUtils.put("MACHSERIAL", DeviceUtils.getDeviceId());
        }
        tvTitle.setText("示例商城-价格展示系统");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A carousel login last time ("204") swaps the two tab texts, so the left tab, selected at
        // start, carries the carousel system. isSearchTabActive then reads false from its label,
        // and searchFlag is set to match here.
        loginType = (String) SharedPreferencesUtils.get("login_type", "209");
        LogUtils.e("上次登录的TYPE--->>>" + loginType);
        if ("204".equals(loginType)) {
            tvSearch.setText("价格轮播系统");
            tvLoop.setText("价格查询系统");
            searchFlag = false;
        }
        // Called after searchFlag and firstLogin are settled, because both decide whether the plan
        // row shows and is filled.
        updateCaseView();
        // The focus ring starts on the login button, so Enter goes to attemptLogin even when no
        // credentials were restored.
        focusIndex = 3;
        int appVersionCode = DeviceUtils.getAppVersionCode(this);
        // Sends the installed version code and reads only the first entry of the returned list;
        // the request is dropped when the activity is destroyed.
        ApiClient.init()
                .service()
                .getVersion(String.valueOf(appVersionCode), "10000", "4", "0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<RootDataListBean<VersionBean>>() {
                    @Override
                    public void onSuccess(RootDataListBean<VersionBean> versionListBean) {
                        if (null != versionListBean) {
                            List<VersionBean> versionBeans = versionListBean.getData();
                            if (versionBeans != null && versionBeans.size() > 0) {
                                latestVersion = versionBeans.get(0);
                                if (latestVersion != null) {
                                    // forceupdate 1 makes the dialog a forced update and also
                                    // enables the warning shown when the installer is cancelled.
                                    forceUpdate = (latestVersion.getForceupdate() == 1);
                                    String updateinfo = latestVersion.getUpdateinfo();
                                    // The dialog appears only when the entry has update text; CRLF
                                    // pairs become LF and semicolons are removed before display.
                                    if (!TextUtils.isEmpty(updateinfo)) {
                                        updateinfo = updateinfo.replace("\r\n", "\n");
                                        //更新及强更提示
                                        versionUpdateDialog = new VersionUpdateDialog(LoginActivityV2.this, forceUpdate, updateinfo.replace(";", ""), new Callback() {
                                            @Override
                                            public void onResult(Object object) {
                                                // On confirm: Android 8+ without permission to
                                                // install unknown apps opens that system setting and
                                                // returns with the dialog still open, so the user
                                                // confirms again after granting. Android 7.x,
                                                // Android 8+ with the permission and older versions
                                                // close the dialog and download the address.
                                                if (null != latestVersion && StringUtils.isNotBlank(latestVersion.getUpdateaddress())) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                            if (!getPackageManager().canRequestPackageInstalls()) {
                                                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(intent);
                                                                return;
                                                            }
                                                        } else {
                                                            dismissVersionDialog();
                                                            //下载Apk
                                                            downloadApk(latestVersion.getUpdateaddress());
                                                            return;
                                                        }
                                                    }
                                                    dismissVersionDialog();
                                                    //下载Apk
                                                    downloadApk(latestVersion.getUpdateaddress());
                                                }
                                            }
                                        });
                                        versionUpdateDialog.show();
                                    }

                                    //取消自动登录倒计时
                                    btLogin.setTextColor(UIUtils.getColor(R.color.color_333333));
                                    btLogin.setText("登录");
                                    // Runs whenever a non-null first entry arrives, with or
                                    // without update text, so a version reply received during the
                                    // countdown ends auto-login and restores the plain 登录 label.
                                    if (countdownDisposable != null) {
                                        countdownDisposable.dispose();
                                        countdownDisposable = null;
                                    }
                                }
                            }
                        }
                    }

                    // A failed version check is ignored; the countdown, if running, carries on to
                    // auto-login.
                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Fetches the price plans and shows PlanDialog with the first plan preselected. params is
     * forwarded to MainActivityV2 only when a plan is picked during a first login: enterMainScreen
     * passes the freshly loaded parameters, loadPlansNow passes null. The 800 ms fast-click guard
     * can return before the progress dialog appears.
     */
    private void loadPricePlans(SysParamsBean params) {
        if (ToolsUtils.isFastClick(800)) {
            return;
        }
        showCustomDialog("获取方案中...");
        ApiClient.init()
                .service()
                .getPricePlanList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<PricePlanRootBean>() {
                    @Override
                    public void onSuccess(PricePlanRootBean result) {
                        if (result != null) {
                            if (result.getRetcode() == 0) {
                                List<PlanBean> list = result.getData().getList();
                                if (list != null && list.size() > 0) {
                                    // Only index 0 is marked selected; the other entries keep
                                    // whatever select flag they arrived with.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (i == 0) {
                                            list.get(i).setSelect(true);
                                        }
                                    }
                                    WriteErrorLogUtils.writeErrorLog(null, "", "开启方案选择弹窗", "");
                                    new PlanDialog(LoginActivityV2.this, list, new Callback() {
                                        @Override
                                        public void onResult(Object object) {
                                            PlanBean planBean = (PlanBean) object;
                                            WriteErrorLogUtils.writeErrorLog(null, "", "点击了" + planBean.getName(), "");
                                            // The pick is saved so updateCaseView can restore name
                                            // and code on the next launch, and planPriceCode is
                                            // set for the next getTvParamsList call.
                                            SharedPreferencesUtils.put("plan_price_code", planBean.getCode());
                                            SharedPreferencesUtils.put("plan_price_name", planBean.getName());
                                            planPriceCode = planBean.getCode();
                                            etCase.setText(planBean.getName());
                                            // On a first login the pick finishes sign-in: the next
                                            // screen opens with params and this screen closes. On
                                            // a repeat login only the stored plan and the row text
                                            // change.
                                            if (firstLogin) {
                                                Intent intent = new Intent(LoginActivityV2.this, MainActivityV2.class);
                                                intent.putExtra("params", params);
                                                startActivity(intent);
                                                finishActivity();
                                            }
                                        }
                                    }).show();
                                } else {
                                    ToastUtils.showMessage("没有可用的方案");
                                }
                            } else {
                                ToastUtils.showMessage(result.getRetmsg());
                            }
                            // The progress dialog is dismissed on every outcome: empty list,
                            // non-zero retcode, null result and request failure.
                            dismissCustomDialog();
                        } else {
                            dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure() {
                        dismissCustomDialog();
                        ToastUtils.showMessage("获取方案失败");
                    }
                });
    }


    /**
     * Hides the plan row for the query system. For the carousel system after an earlier login it
     * shows the row and restores the saved plan name and code. On a first carousel login nothing
     * changes, so the row keeps its current visibility and planPriceCode its current value.
     */
    private void updateCaseView() {
        LogUtils.e("searchFlag--->>>" + searchFlag + "-----firstLogin--->>>" + firstLogin);
        if (searchFlag) {
            //查询系统
            llCase.setVisibility(View.GONE);
        } else {
            if (!firstLogin) {
                llCase.setVisibility(View.VISIBLE);
                String plan_price_name = (String) SharedPreferencesUtils.get("plan_price_name", "");
                // planPriceCode is refreshed here even when no plan name was saved, in which case
                // it becomes the stored empty default.
                planPriceCode = (String) SharedPreferencesUtils.get("plan_price_code", "");
                if (StringUtils.isNotBlank(plan_price_name)) {
                    etCase.setText(plan_price_name);
                }
            }
        }
    }

    /**
     * Checks input, then logs in offline from saved data or online through registerAccount; the
     * online path continues in getVasList and handleLoginResult. searchFlag is recomputed first
     * because every later step chooses between query and carousel by it. The 500 ms fast-click
     * guard drops repeated presses.
     */
    private void attemptLogin() {
        if (ToolsUtils.isFastClick(500)) {
            return;
        }
        searchFlag = isSearchTabActive();
        // While the countdown runs the button reads 取消登录(n), and a press cancels auto-login
        // instead of logging in. When the countdown ends on its own, resetLoginButton first sets
        // the text to 登录, so this branch is skipped.
        if (btLogin.getText().toString().trim().contains("取消登录")) {
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
                countdownDisposable = null;
            }
            btLogin.setTextColor(UIUtils.getColor(R.color.color_333333));
            btLogin.setText("登录");
            return;
        }
        String account = "";
        String userMobile = etUser.getText().toString().trim();
        String mPassword = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userMobile)) {
            ToastUtils.showMessage("请输入手机号/用户名");
            return;
        }
        if (TextUtils.isEmpty(mPassword)) {
            ToastUtils.showMessage("请输入密码");
            return;
        }
        //判断是否是输商户号 输账号为空 输商户号则传
        if (userMobile.length() != 11) {
            // Example: a seven-character user name sends the merchant number from tvAccount as the
            // account; an eleven-character entry is taken as a mobile and the account stays empty.
            account = tvAccount.getText().toString().trim();
        }
        boolean isConnected = NetworkUtils.iConnected(this);
        if (!isConnected) {
            // Offline login works only when the stored login_type is the carousel "204": the input
            // must equal the saved MOBILE and PASSWORD, and a saved sys_params JSON must exist.
            // When that JSON is missing nothing happens, and this screen is not finished on the
            // offline path.
            if ("204".equals((String) SharedPreferencesUtils.get("login_type", "209"))) {
                String mobile = (String) SharedPreferencesUtils.get("MOBILE", "");
                String pwd = (String) SharedPreferencesUtils.get("PASSWORD", "");
                if (userMobile.equals(mobile) && mPassword.equals(pwd)) {
                    String params = (String) SharedPreferencesUtils.get("sys_params", "");
                    if (StringUtils.isNotBlank(params)) {
                        Intent intent = new Intent(LoginActivityV2.this, MainActivityV2.class);
                        intent.putExtra("params", new Gson().fromJson(params, SysParamsBean.class));
                        startActivity(intent);
                    }
                } else {
                    showTipsDialog("消息提示", "账号/密码错误");
                }
            } else {
                showTipsDialog("消息提示", "网络连接异常，请稍后重试");
            }
            return;
        }
        showCustomDialog("登录中...");
        String finalAccount = account;
        Observable<ResponseBody> request;
        // A blank account, from an eleven-character entry or an empty merchant number, sends the
        // input as the second argument; otherwise it goes as the third, alongside the merchant
        // number.
        if (StringUtils.isBlank(finalAccount)) {
            request = ApiClient.init()
                    .service()
                    .registerAccount(DeviceUtils.getDeviceId(), userMobile, "", mPassword, finalAccount);
        } else {
            request = ApiClient.init()
                    .service()
                    .registerAccount(DeviceUtils.getDeviceId(), "", userMobile, mPassword, finalAccount);
        }
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LoginActivityV2.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The body is parsed into LoginBean<LoginData>, with 登录失败 and true passed
                        // to the parser. A null result only dismisses the progress dialog here,
                        // with no toast from this class.
                        final LoginBean<LoginData> loginBean = ResponseBodyUtils.disposeResponseBody(responseBody, new TypeToken<LoginBean<LoginData>>() {
                        }.getType(), "登录失败", true);
                        if (loginBean != null) {
                            if (loginBean.getRetcode() == 0) {
                                LoginData loginData = loginBean.getData();
                                if (null != loginData) {
                                    // The alternate domain and the user, store and parent store
                                    // ids are saved before the expiry check, so they remain stored
                                    // even when login stops there.
                                    SharedPreferencesUtils.put("wait_url", loginData.getAlternateDomainName());
                                    User loginUser = loginData.getUser();
                                    if (null != loginUser) {
                                        SharedPreferencesUtils.put("OPERID", loginUser.getUserid());
                                        SharedPreferencesUtils.put("STOREID", loginUser.getSid() + "");
                                        SharedPreferencesUtils.put("PARENTSTOREID", loginUser.getSpid() + "");

                                        // Asks for the service expiry list of this store. The loop
                                        // below takes the first entry whose verid matches the
                                        // stored system, 204 for carousel and 209 otherwise, and
                                        // passes it to handleExpire.
                                        ApiClient.init().service().getVasList(loginUser.getSpid() + "", loginUser.getSid() + "", "204").subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(LoginActivityV2.this.bindUntilEvent(ActivityEvent.DESTROY))
                                                .subscribe(new BaseObserver<ResponseBody>() {
                                                    @Override
                                                    public void onSuccess(ResponseBody responseBody) {
                                                        RootDataBean<ExpireRootBean> rootDataBean = ResponseBodyUtils.disposeResponseBody(responseBody, new TypeToken<RootDataBean<ExpireRootBean>>() {
                                                        }.getType(), "", false);
                                                        if (rootDataBean != null) {
                                                            ExpireRootBean expireRootBean = rootDataBean.getData();
                                                            if (null != expireRootBean) {
                                                                List<ExpireRootBean.ExpireBean> list = expireRootBean.getData();
                                                                if (list != null && list.size() > 0) {
                                                                    // login_type is reread from preferences, which
                                                                    // switchLoginTab updates on every tab change,
                                                                    // instead of using the loginType field captured in
                                                                    // onCreate.
                                                                    String loginType = (String) SharedPreferencesUtils.get("login_type", "209");
                                                                    for (ExpireRootBean.ExpireBean expireBean : list) {
                                                                        if ("204".equals(loginType)) {//轮播
                                                                            if (expireBean.getVerid() == 204) {
                                                                                handleExpire(expireBean);
                                                                                break;
                                                                            }
                                                                        } else {//查询
                                                                            if (expireBean.getVerid() == 209) {
                                                                                handleExpire(expireBean);
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    LoginActivityV2.this.dismissCustomDialog();
                                                                    ToastUtils.showMessage("登录失败");
                                                                }
                                                            } else {
                                                                LoginActivityV2.this.dismissCustomDialog();
                                                                ToastUtils.showMessage("登录失败");
                                                            }
                                                        } else {
                                                            LoginActivityV2.this.dismissCustomDialog();
                                                            ToastUtils.showMessage("登录失败");
                                                        }
                                                    }

                                                    // vertype 2 skips the date check and logs in at
                                                    // once. Otherwise a past expiry shows
                                                    // ExpireTimeDialog with -1 and no callback, which
                                                    // ends the login. An expiry within 15 calendar days
                                                    // shows the remaining days and continues from the
                                                    // dialog callback; later expiries continue directly.
                                                    private void handleExpire(ExpireRootBean.ExpireBean expireBean) {
                                                        if (expireBean.getVertype() == 2) {
                                                            handleLoginResult(loginBean, finalAccount, userMobile, mPassword);
                                                        } else {
                                                            long timeStamp = ToolsUtils.date2TimeStamp(expireBean.getExpiretime(), "yyyy-MM-dd HH:mm:ss");
                                                            if (System.currentTimeMillis() > timeStamp) {
                                                                //已过期
                                                                LoginActivityV2.this.dismissCustomDialog();
                                                                new ExpireTimeDialog(LoginActivityV2.this, -1, null).show();
                                                            } else {
                                                                try {
                                                                    //获取当前时间 精确到天
                                                                    String finalTimeStr = expireBean.getExpiretime().substring(0, 11);
                                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                                                    Date toDate = format.parse(TimeUtils.timeStampToDateshort(System.currentTimeMillis()));
                                                                    Date endDate = format.parse(finalTimeStr);
                                                                    long timeDiff = endDate.getTime() - toDate.getTime();
                                                                    //算出天数
                                                                    long dayDiff = timeDiff / (1000 * 60 * 60 * 24);
                                                                    // An expiry later today gives 0, which still goes
                                                                    // through the reminder dialog; the past-expiry case
                                                                    // was already handled above by the full timestamp.
                                                                    if (dayDiff <= 15) {
                                                                        //需要提示
                                                                        new ExpireTimeDialog(LoginActivityV2.this, dayDiff, new Callback() {
                                                                            @Override
                                                                            public void onResult(Object o) {
                                                                                handleLoginResult(loginBean, finalAccount, userMobile, mPassword);
                                                                            }
                                                                        }).show();
                                                                    } else {
                                                                        //正常登陆
                                                                        handleLoginResult(loginBean, finalAccount, userMobile, mPassword);
                                                                    }
                                                                } catch (Exception e) {
                                                                    // A parse failure or an expiretime shorter than 11
                                                                    // characters ends here with a toast and the dialog
                                                                    // dismissed.
                                                                    e.printStackTrace();
                                                                    ToastUtils.showMessage("登录失败，校验到期时间异常");
                                                                    LoginActivityV2.this.dismissCustomDialog();
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure() {
                                                        LoginActivityV2.this.dismissCustomDialog();
                                                        ToastUtils.showMessage("登录失败");
                                                    }
                                                });
                                    } else {
                                        LoginActivityV2.this.dismissCustomDialog();
                                        ToastUtils.showMessage("登录失败");
                                    }
                                } else {
                                    LoginActivityV2.this.dismissCustomDialog();
                                    ToastUtils.showMessage("登录失败");
                                }
                            } else {
                                LoginActivityV2.this.dismissCustomDialog();
                                ToastUtils.showMessage(loginBean.getRetmsg());
                            }
                        } else {
                            LoginActivityV2.this.dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure() {
                        LoginActivityV2.this.dismissCustomDialog();
                        ToastUtils.showMessage("登录失败");
                    }
                });
    }

    /**
     * Stores credentials plus user and store fields, then loads data for the next screen: machine
     * settings for the query system or TV parameters of the chosen plan for the carousel. Both
     * success and failure of that request call enterMainScreen, with null on failure. A non-zero
     * retcode shows the server message, or 登录失败 when it is blank.
     */
    final void handleLoginResult(LoginBean<LoginData> loginBean, String finalAccount, String userMobile, String mPassword) {
        String loginResult = "";
        if (loginBean.getRetcode() == 0) {
            LogUtils.e("保存了么true");
            // The typed input is stored as entered; onCreate refills the fields from MOBILE and
            // PASSWORD, and the offline path compares against them.
            SharedPreferencesUtils.put("ACCOUNT", finalAccount);
            SharedPreferencesUtils.put("MOBILE", userMobile);
            SharedPreferencesUtils.put("PASSWORD", mPassword);
            LoginData loginData = loginBean.getData();
            if (null != loginData) {
                LogUtils.e("保存了么aaaaa");
                Store store = loginData.getStore();
                User loginUser = loginData.getUser();

                // String.valueOf turns a null into the text "null", so these blank checks skip
                // only empty or whitespace strings, and for the int ids sid and spid they always
                // pass.
                String userid = loginUser.getUserid();
                if (!StringUtils.isBlank(String.valueOf(userid))) {
                    LogUtils.d(TAG + "---userid--->>>" + userid);
                    SharedPreferencesUtils.put("OPERID", userid);
                }

                String userName = loginUser.getName();
                if (!StringUtils.isBlank(String.valueOf(userName))) {
                    LogUtils.d(TAG + "---userName--->>>" + userName);
                    SharedPreferencesUtils.put("OPERNAME", userName);
                }

                int userSid = loginUser.getSid();
                if (!StringUtils.isBlank(String.valueOf(userSid))) {
                    LogUtils.d(TAG + "---sid--->>>" + userSid);
                    SharedPreferencesUtils.put("STOREID", userSid + "");
                }

                int userSpid = loginUser.getSpid();
                if (!StringUtils.isBlank(String.valueOf(userSpid))) {
                    LogUtils.d(TAG + "---spid--->>>" + userSpid);
                    SharedPreferencesUtils.put("PARENTSTOREID", userSpid + "");
                }

                String storeCode = store.getCode();
                if (!StringUtils.isBlank(String.valueOf(storeCode))) {
                    SharedPreferencesUtils.put("STORECODE", String.valueOf(storeCode));
                }

                String userCode = loginUser.getCode();
                if (!StringUtils.isBlank(String.valueOf(userCode))) {
                    LogUtils.d(TAG + "---userCode--->>>" + userCode);
                    SharedPreferencesUtils.put("USERCODE", String.valueOf(userCode));
                }
                // account_number refills tvAccount on the next launch; string concatenation stores
                // a null account or name as the text "null".
                SharedPreferencesUtils.put("account_number", store.getAccount() + "");
                SharedPreferencesUtils.put("store_name", store.getName() + "");
            }
            loginResult = "登录成功";
        } else {
            loginResult = loginBean.getRetmsg();
        }
        if ("登录成功".equals(loginResult)) {
            if (searchFlag) {
                // The machine settings reply is read by enterMainScreen as SearchRootBean; on
                // failure enterMainScreen is called with null and parses nothing from it.
                ApiClient.init().service().checkMachineSet().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(LoginActivityV2.this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                LoginActivityV2.this.dismissCustomDialog();
                                enterMainScreen(responseBody);
                            }

                            @Override
                            public void onFailure() {
                                LoginActivityV2.this.dismissCustomDialog();
                                enterMainScreen(null);
                            }
                        });
            } else {
                // planPriceCode can still be empty on a first login, since only updateCaseView
                // after an earlier login or the plan dialog fills it.
                ApiClient.init().service().getTvParamsList(planPriceCode).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(LoginActivityV2.this.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                LoginActivityV2.this.dismissCustomDialog();
                                enterMainScreen(responseBody);
                            }

                            @Override
                            public void onFailure() {
                                LoginActivityV2.this.dismissCustomDialog();
                                enterMainScreen(null);
                            }
                        });
            }
        } else {
            if (StringUtils.isNotBlank(loginResult)) {
                LoginActivityV2.this.dismissCustomDialog();
                ToastUtils.showMessage(loginResult);
            } else {
                LoginActivityV2.this.dismissCustomDialog();
                ToastUtils.showMessage("登录失败");
            }
        }
    }

    /**
     * Finishes every activity through the base class and then ends the process; any exception is
     * only printed.
     */
    private void exitApp() {
        try {
            finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sec runs 0 to 5, so the label shows 取消登录(5) down to 取消登录(0).
     */
    private void updateLoginCountdown(Long sec) throws Exception {
        btLogin.setTextColor(UIUtils.getColor(R.color.color_666666));
        btLogin.setText("取消登录(" + (5 - sec) + ")");
    }

    /**
     * Runs when the countdown completes. The text is reset before attemptLogin so that method does
     * not read 取消登录 and treat the call as a cancel; the null check stops the login when another
     * path already cleared the countdown.
     */
    private void resetLoginButton() throws Exception {
        btLogin.setText("登录");
        if (countdownDisposable != null) {
            attemptLogin();
        }
    }

    /**
     * Click handling mirrors the Enter mapping of the focus ring: exit, login, plan selection, and
     * the two tabs.
     */
    @OnClick({R.id.bt_exist, R.id.bt_login, R.id.ll_case, R.id.tv_loop, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_exist:
                exitApp();
                break;
            case R.id.bt_login:
                attemptLogin();
                break;
            case R.id.ll_case:
                loadPlansNow();
                WriteErrorLogUtils.writeErrorLog(null, "", "进入方案选择弹窗一", "");
                break;
            case R.id.tv_search:
                switchLoginTab(true);
                break;
            case R.id.tv_loop:
                switchLoginTab(false);
                break;
        }
    }

    /**
     * Decides by label, not by position: the selected tab counts as the query system when its text
     * is 价格查询系统. Example: after a carousel login tvSearch holds 价格轮播系统, so selecting the left tab
     * gives false.
     */
    private boolean isSearchTabActive() {
        return searchTabSelected
                ? "价格查询系统".equals(tvSearch.getText().toString().trim())
                : "价格查询系统".equals(tvLoop.getText().toString().trim());
    }

    /**
     * Selects the left tab (true) or the right tab (false). Colours and the saved login_type
     * change only on an actual switch, while the underline views, searchFlag, the plan row and
     * focus are refreshed on every call. The focus reset moves focusIndex to 0.
     */
    private void switchLoginTab(boolean searchTabActive) {
        if (searchTabActive) {
            if (!searchTabSelected) {
                tvSearch.setBackground(UIUtils.getDrawable(R.drawable.shape_left_top_tab_select));
                tvSearch.setTextColor(UIUtils.getColor(R.color.color_DC6700));
                tvLoop.setBackground(UIUtils.getDrawable(R.drawable.shape_right_top_tab_defalut));
                tvLoop.setTextColor(UIUtils.getColor(R.color.color_333333));
                // login_type is written at once, so the next launch and the expiry lookup in
                // attemptLogin follow the new system even without a successful login.
                SharedPreferencesUtils.put("login_type", loginTypeForTab(true));
            }
            if (viewLeft.getVisibility() == View.INVISIBLE) {
                viewLeft.setVisibility(View.VISIBLE);
            }
            if (viewRight.getVisibility() == View.VISIBLE) {
                viewRight.setVisibility(View.INVISIBLE);
            }
            searchTabSelected = true;
        } else {
            if (searchTabSelected) {
                tvLoop.setBackground(UIUtils.getDrawable(R.drawable.shape_right_top_tab_select));
                tvLoop.setTextColor(UIUtils.getColor(R.color.color_DC6700));
                tvSearch.setBackground(UIUtils.getDrawable(R.drawable.shape_left_top_tab_defalut));
                tvSearch.setTextColor(UIUtils.getColor(R.color.color_333333));
                SharedPreferencesUtils.put("login_type", loginTypeForTab(false));
            }
            if (viewLeft.getVisibility() == View.VISIBLE) {
                viewLeft.setVisibility(View.INVISIBLE);
            }
            if (viewRight.getVisibility() == View.INVISIBLE) {
                viewRight.setVisibility(View.VISIBLE);
            }
            searchTabSelected = false;
        }
        searchFlag = isSearchTabActive();//true:代表查询系统 false:代表轮播系统
        updateCaseView();
        resetFocusState();
    }

    /**
     * Returns the focus ring to the user field at index 0 and restores the idle backgrounds; the
     * plan row background is reset only while the row is visible.
     */
    private void resetFocusState() {
        focusIndex = 0;
        focusEditText(etUser);
        if (llCase.getVisibility() == View.VISIBLE) {
            llCase.setBackground(UIUtils.getDrawable(R.drawable.login_edit_shape));
        }
        btExist.setBackground(UIUtils.getDrawable(R.drawable.select_exit));
        btLogin.setBackground(UIUtils.getDrawable(R.drawable.selector_login));
    }

    /**
     * Maps a tab's label to a system code, "209" for query and "204" for carousel. Each side
     * checks its own label, so both label orders produce the right code.
     */
    private String loginTypeForTab(boolean isSearchTab) {
        if (isSearchTab) {
            return "价格查询系统".equals(tvSearch.getText().toString().trim()) ? "209" : "204";
        }
        return "价格轮播系统".equals(tvLoop.getText().toString().trim()) ? "204" : "209";
    }


    /**
     * Handles the TV remote: MENU opens SetUrlDialog, LEFT and RIGHT switch tabs only when needed,
     * UP and DOWN walk focusIndex around the five-stop ring, CENTER acts on the focused stop. UP,
     * DOWN and CENTER return true; MENU, SETTINGS, LEFT, RIGHT and other keys still reach the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WriteErrorLogUtils.writeErrorLog(null, "", "onKeyDown2" + keyCode, "");
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                new SetUrlDialog(this).show();
                break;
            case KeyEvent.KEYCODE_SETTINGS:
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!searchTabSelected) {
                    switchLoginTab(true);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (searchTabSelected) {
                    switchLoginTab(false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // UP moves backward: 0 wraps to 4 (plan row), then 4 to 3, 3 to 2, 2 to 1 and 1 to
                // 0. Each step also swaps the highlight backgrounds, which this screen sets
                // explicitly for the buttons and the plan row.
                switch (focusIndex) {
                    case 0: {
                        focusIndex = 4;
                        llCase.requestFocus();
                        llCase.setFocusable(true);
                        llCase.setBackground(UIUtils.getDrawable(R.drawable.login_account_shape));
                    }
                    break;
                    case 1: {
                        focusIndex = 0;
                        focusEditText(etUser);
                    }
                    break;
                    case 2: {
                        focusIndex = 1;
                        focusEditText(etPassword);
                        btExist.setBackground(UIUtils.getDrawable(R.drawable.shape_cbeaeb_3r_bg));
                    }
                    break;
                    case 3: {
                        focusIndex = 2;
                        btExist.requestFocus();
                        btExist.setFocusable(true);
                        btExist.setFocusableInTouchMode(true);
                        btLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_ffd37a_5r_bg));
                        btExist.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
                    }
                    break;
                    case 4: {
                        focusIndex = 3;
                        btLogin.requestFocus();
                        btLogin.setFocusable(true);
                        btLogin.setFocusableInTouchMode(true);
                        btLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_5r_bg));
                        llCase.setBackground(UIUtils.getDrawable(R.drawable.login_edit_shape));
                    }
                    break;
                }
                // Returning true marks UP as handled, so the framework does not also move focus on
                // its own.
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // DOWN moves forward 0, 1, 2, 3, 4 and wraps from 4 back to 0, restoring the
                    // plan row background on the wrap.
                    switch (focusIndex) {
                        case 0: {
                            focusIndex = 1;
                            focusEditText(etPassword);
                        }
                        break;
                        case 1: {
                            focusIndex = 2;
                            btExist.requestFocus();
                            btExist.setFocusable(true);
                            btExist.setFocusableInTouchMode(true);
                            btExist.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_4r_bg));
                        }
                        break;
                        case 2: {
                            focusIndex = 3;
                            btLogin.requestFocus();
                            btLogin.setFocusable(true);
                            btLogin.setFocusableInTouchMode(true);
                            btExist.setBackground(UIUtils.getDrawable(R.drawable.shape_cbeaeb_3r_bg));
                            btLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_8cc1c2_5r_bg));
                        }
                        break;
                        case 3: {
                            focusIndex = 4;
                            llCase.requestFocus();
                            llCase.setFocusable(true);
                            llCase.setBackground(UIUtils.getDrawable(R.drawable.login_account_shape));
                            btLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_ffd37a_5r_bg));
                        }
                        break;
                        case 4: {
                            focusIndex = 0;
                            focusEditText(etUser);
                            llCase.setBackground(UIUtils.getDrawable(R.drawable.login_edit_shape));
                        }
                        break;
                    }
                    return true;
                }
                break;
            // dispatchKeyEvent already consumes ENTER key-downs, so this branch serves mainly
            // DPAD_CENTER: stops 0, 1 and 3 log in, 2 exits, 4 opens plan selection.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                switch (focusIndex) {
                    case 0:
                    case 1:
                    case 3:
                        attemptLogin();
                        return true;
                    case 2:
                        exitApp();
                        return true;
                    case 4:
                        loadPlansNow();
                        WriteErrorLogUtils.writeErrorLog(null, "", "进入方案选择弹窗二", "");
                        return true;
                }
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the auto-login countdown before requesting plans, so the countdown cannot start a
     * login behind the plan dialog. params is null here, so a first-login pick opens
     * MainActivityV2 without parameters.
     */
    private void loadPlansNow() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        loadPricePlans(null);
    }

    /**
     * Focuses the field and puts the cursor after the trimmed text; an empty field keeps its
     * default cursor position.
     */
    private static void focusEditText(EditText editText) {
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    /**
     * Disposes the countdown so its completion cannot call attemptLogin after destruction; network
     * requests are cut separately by bindUntilEvent(DESTROY).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Catches ENTER key-downs before the focused view sees them, so an EditText never consumes
     * Enter; the action follows focusIndex as in onKeyDown. Key-ups and other keys take the normal
     * path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (focusIndex) {
                case 0:
                case 1:
                case 3:
                    attemptLogin();
                    return true;
                case 2:
                    exitApp();
                    return true;
                case 4:
                    loadPlansNow();
                    WriteErrorLogUtils.writeErrorLog(null, "", "进入方案选择弹窗三", "");
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Pairs with onPause so the analytics library records this screen's session.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Closes the update prompt only if it exists and is showing; called right before each download
     * starts.
     */
    final void dismissVersionDialog() {
        if (null != versionUpdateDialog && versionUpdateDialog.isShowing()) {
            versionUpdateDialog.dismiss();
        }
    }

    /**
     * Shows a message dialog with a red close icon and no callback.
     */
    private void showTipsDialog(String title, String msg) {
        new TipsDialogV3(this, R.mipmap.icon_close_red, title, msg, null).show();
    }


    /**
     * Request code 92 is the installer started by ApkDownloadTask. A cancel shows a warning only
     * when the update is forced.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 92) {
            if (resultCode == RESULT_CANCELED) {
                if (forceUpdate) {
                    showTipsDialog("消息提示", "不安装新版本将不能登录");
                }
            }
        }
    }

    /**
     * Request code 1 comes from downloadApk; when the read permission is granted the download
     * starts again with the saved update address. A denial leaves the update undone with no
     * message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadApk(latestVersion.getUpdateaddress());
        }
    }

    /**
     * Makes sure read storage permission is held before starting ApkDownloadTask. Without it the
     * permissions are requested under code 1, and the method returns at the second check, so the
     * download resumes from onRequestPermissionsResult.
     */
    private void downloadApk(String apkUrl) {
        int hasReadPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Log.d("yx", "get permission");
                ActivityCompat.requestPermissions(this, storagePermissions, 1);
            }
            Log.d("yx", "get permission2");
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
        Log.d("yx", "wait for PERMISSION_GRANTED");
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return;//授权后在 onRequestPermissionsResult 中继续下载
        }
        LogUtils.v("++++++++获取权限成功++++++++++++");
        new ApkDownloadTask(apkUrl).execute();
    }

    /**
     * Downloads the APK on a background thread while a horizontal dialog shows the percentage,
     * then opens the system installer for result 92. progress is written in doInBackground and
     * read in onProgressUpdate, which publishProgress schedules on the main thread.
     */
    final class ApkDownloadTask extends AsyncTask<Void, String, String> {
        String apkUrl;
        int progress = 0;
        boolean finished = false;

        public ApkDownloadTask(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                progressDialog = new ProgressDialog(LoginActivityV2.this.mContext);
                progressDialog.setTitle("正在下载");
                progressDialog.setMessage("请稍候...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            return downloadApkFile();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values is empty, so the percentage comes from the progress field.
            if (progressDialog != null) {
                progressDialog.setProgress(progress);
            }
        }

        @Override
        protected void onPostExecute(String apkPath) {
            super.onPostExecute(apkPath);
            if (null != progressDialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
            finished = true;
            // A non-empty path means the download finished; the installer gets the fixed file
            // by_tv.apk in the download folder, the same file downloadApkFile wrote.
            if (StringUtils.isNotEmpty(apkPath)) {
                File apkFile = new File(FileUtils.getPath(FileUtils.FolderType.DOWNLOAD) + "by_tv.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri apkUri = null;
                // From Android 7 a file URI must not be handed to another app, so a FileProvider
                // content URI with authority packageName.provider is used, and read and write
                // access is granted to each activity that resolves the intent. Older versions get
                // the plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    apkUri = FileProvider.getUriForFile(LoginActivityV2.this, getPackageName() + ".provider", apkFile);
                    List<ResolveInfo> resInfoList = getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, apkUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                } else {
                    apkUri = Uri.fromFile(apkFile);
                }
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivityForResult(intent, 92);
            } else {
                showTipsDialog("消息提示", "下载失败");
            }
        }

        /**
         * Streams the URL into by_tv.apk in 1 KiB chunks and returns its path, overwriting any
         * earlier file. It returns null when the entity has no content stream and an empty string
         * after any exception. The read timeout is 20 s and the connect timeout 18 s.
         */
        private String downloadApkFile() {
            String filePath = null;
            FileOutputStream fos = null;
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(apkUrl);
            try {
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 18000);
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                long fileLength = entity.getContentLength();
                InputStream is = entity.getContent();
                if (is != null) {
                    String folderPath = FileUtils.getPath(FileUtils.FolderType.DOWNLOAD);
                    FileUtils.createDirFile(folderPath);
                    filePath = folderPath + "by_tv.apk";
                    File file = new File(filePath);
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int ch;
                    int total = 0;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                        total += ch;
                        // Percentage of Content-Length: after 524288 of 2097152 bytes, 524288 *
                        // 100 / 2097152 = 25. The 100L makes the product a long, so files above
                        // about 21 MB do not overflow int.
                        progress = (int) ((total * 100L) / fileLength);
                        publishProgress();
                    }
                    // Closed here on success; the exception path closes the stream on its own.
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return filePath;
                }
            } catch (Exception e) {
                filePath = "";
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } finally {
                client.getConnectionManager().shutdown();//关闭连接及其响应流
            }
            return filePath;
        }
    }

    /**
     * Opens the screen for the active system and finishes this one. The query system parses
     * SearchRootBean and starts NewSearchPriceActivity, passing null when parsing yields nothing.
     * The carousel system saves the parameters for offline use. On a first login it defers to the
     * plan dialog and returns without finishing. Otherwise sysTvModeStyle "2" opens
     * BusinessLicenseActivity and any other value MainActivityV2.
     */
    final void enterMainScreen(ResponseBody responseBody) {
        LogUtils.e("跳转主界面--->>>" + jumpTarget);
        if (searchFlag) {
            SearchParamsBean params = null;
            SearchRootBean mDatas = ResponseBodyUtils.disposeResponseBody(responseBody, SearchRootBean.class, "", false);
            if (null != mDatas) {
                params = mDatas.getData();
            }
            NewSearchPriceActivity.start(this, params);
        } else {
            RootDataBean<SysParamsBean> sysParams = ResponseBodyUtils.disposeResponseBody(responseBody, new TypeToken<RootDataBean<SysParamsBean>>() {
            }.getType(), "", false);
            SysParamsBean data = sysParams != null ? sysParams.getData() : null;
            if (null != sysParams && null != data) {
                // sys_params is the JSON that attemptLogin reads back to log in without a network.
                SharedPreferencesUtils.put("sys_params", new Gson().toJson(data));
            }
            if (firstLogin) {
                //初始未选择方案 主动弹窗
                ToolsUtils.lastClickTime = 1;
                // lastClickTime is overwritten just above because loadPricePlans begins with the
                // isFastClick(800) check, which could otherwise drop this call made shortly after
                // the login press.
                loadPricePlans(data);
                return;
            }
            if (data != null && data.getSysTvModeStyle() != null && StringUtils.isEquals(data.getSysTvModeStyle(), "2")) {
                Intent intent = new Intent(LoginActivityV2.this, BusinessLicenseActivity.class);
                intent.putExtra("params", sysParams != null ? sysParams.getData() : null);
                startActivity(intent);
            } else {
                Intent intent = new Intent(LoginActivityV2.this, MainActivityV2.class);
                intent.putExtra("params", sysParams != null ? sysParams.getData() : null);
                startActivity(intent);
            }
        }
        // Not reached on a first carousel login; there the plan dialog callback finishes the
        // screen.
        finishActivity();
    }
}
