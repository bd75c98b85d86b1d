/*
 * Settings screen that routes each row tap in widgetClick to another screen, a web page, a cache
 * clear, an update check, logout, or binding and unbinding a WeChat account. Binding is a chain: a
 * tap shows the loading dialog and sends an auth request; when onResume finds a non-empty token in
 * the application object it uses it as the authorization code, getHttpCode exchanges it for an
 * access token and openid, getHttpToken fetches the profile, and httpWxBd posts it to the server
 * and updates the label. Logout and the password call in http both clear the stored login, app
 * state and circle preferences, close the main activity and open the login screen.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.LoadingDialog2;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.dialog.PasswordConfirmDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.UpdateVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.CommonUtils;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MediaUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;

/**
 *设置（界面跳转）
 */
@NBSInstrumented
public class SettingActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;

    @BindView(id = R.id.btn_change_password, click = true)
    public LinearLayout mBtnChangePassword;

    @BindView(id = R.id.btn_layout_clearcache, click = true)
    public LinearLayout mBtnLayoutClearCache;

    @BindView(id = R.id.btn_layout_feedback, click = true)
    public LinearLayout mBtnLayoutFeedBack;

    @BindView(id = R.id.btn_layout_about, click = true)
    public LinearLayout mBtnLayoutAbout;

    @BindView(id = R.id.btn_layout_update, click = true)
    public LinearLayout mBtnLayoutUpdate;

    //支付密码设置
    @BindView(id = R.id.btn_pay_password, click = true)
    public LinearLayout mBtnPayPassword;

    @BindView(id = R.id.btn_exit_app, click = true)
    public Button mBtnExitApp;

    @BindView(id = R.id.text_topname)
    public TextView mTopname;

    //手机号码设置
    @BindView(id = R.id.btn_layout_phone, click = true)
    public LinearLayout mBtnLayoutPhone;

    @BindView(id = R.id.btn_wx, click = true)
    public LinearLayout mBtnWx;

    @BindView(id = R.id.btn_layout_jyb, click = true)
    public LinearLayout mBtnJinYin;

    @BindView(id = R.id.text_wx_uname)
    public TextView mTextWxUser;

    @BindView(id = R.id.text_user_phone)
    public TextView mTextUserPhone;
    private ButterflyApplication app;
    private IWXAPI api;

    /**
     * Loading dialog created in initWidget; shown by the WeChat bind tap and by the cache clear,
     * and dismissed by the bind chain's final results and its parse errors.
     */
    LoadingDialog2 dialog;

    /**
     * Sends the given password with a fixed second argument; on success the session is torn down
     * the same way as logout, so the user has to sign in again.
     */
    final void http(String paypassword){
        ButterflyApi.changePassword(aty, paypassword, "YOUR_SECRET", new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在设置密码...") {
            @Override
            public void onSuccess(Object info) {
                // All three stores are cleared before the main activity is finished, so the login
                // screen opens with no saved session.
                LoginPrefs.clearLogin();
                AppStatePrefs.clearAll();
                MyQuanPrefs.clearMyQuan();
                CommonUtils.finishMainActivity();
                Intent intent = new Intent(aty, RegisterOrLoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }
        });
    }

    /**
     * Receives the delayed message posted after a cache clear; it is given this activity.
     */
    private Handler handler = new ClearCacheHandler(this);

    /**
     * First step of the bind chain: exchanges the authorization code for an access token and
     * openid, then hands both to getHttpToken.
     */
    public void getHttpCode(String code){
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+code+"&grant_type=authorization_code" ,new HttpCallBack(){
            @Override
            public void onSuccess(final String httpInfo) {
                super.onSuccess(httpInfo);


                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(httpInfo);
                    getHttpToken(object.getString("access_token"), object.getString("openid"));
                    // Clearing the token on success and on a parse error stops onResume from
                    // sending the same code again; this runs right after getHttpToken starts its
                    // request, not after that request ends.
                    ButterflyApplication.getInstance().setToken("");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without access_token or openid ends the chain here, so the loading
                    // dialog is closed.
                    ButterflyApplication.getInstance().setToken("");
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Second step: fetches the profile for the token and openid and passes its fields to httpWxBd;
     * sex arrives as a number and is turned into text, e.g. 1 becomes "1".
     */
    public void getHttpToken(String token , String openid){
        KJHttp kjh = new KJHttp();
        kjh.get("https://api.weixin.qq.com/sns/userinfo?access_token="+token+"&openid="+openid ,new HttpCallBack(){
            @Override
            public void onSuccess(final String httpInfo) {
                super.onSuccess(httpInfo);

                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(httpInfo);

                    String nickname = object.getString("nickname");
                    String openid = object.getString("openid");
                    String sex = String.valueOf(object.getInt("sex"));
                    String city = object.getString("city");
                    String province = object.getString("province");
                    String language = object.getString("language");

                    httpWxBd(nickname, openid, sex, city, province, language);

                } catch (JSONException e) {
                    // Any missing profile field stops the bind and closes the loading dialog.
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Marks the application as ready, then opens the update screen with the download link, the
     * type value (1 or 2 from httpUpdate) and the change notes.
     */
    final void UpgradePromptDialog(String updateurl , int compulsion , String content) {
        app = (ButterflyApplication) getApplication();
        app.setReady(true);
        Intent intent = new Intent(aty, NotificationUpdateActivity.class);
        intent.putExtra("Url_apk", updateurl);
        intent.putExtra("type", compulsion);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_setting);

    }

    /**
     * 版本更新
     */
    public void httpUpdate() {
        ButterflyApi.loadAppConfig("2", new HttpAppObjectCallBcak<UpdateVo>(UpdateVo.class, aty) {

            @Override
            public void onSuccess(UpdateVo info) {
                // Versions are compared as floats: with a local code of 5, server version 7 and
                // minimum 6, 6 > 5 gives type 1; with minimum 4 it gives type 2; with a server
                // version of 5 or lower the user is told the app is current.
                if (Float.valueOf(MiscUtils.getVersionCode(aty)) < Float.valueOf(info.version)) {
                    if (Float.valueOf(info.minimum_version) > Float.valueOf(MiscUtils.getVersionCode(aty))) {
                        UpgradePromptDialog(info.apk_url, 1, info.update_content);
                    } else {
                        UpgradePromptDialog(info.apk_url, 2, info.update_content);
                    }
                } else {
                    ToastUtils.showToastMessage(aty, "已经是最新版本！");
                }
            }

            // Failures are ignored, so a failed check shows nothing.
            @Override
            public void onFailures(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * Last step of the bind chain; on success the nickname is shown and saved, which makes the
     * next WeChat tap offer unbinding instead of binding.
     */
    public void httpWxBd(String nickName ,String openid ,String sex , String city , String province , String language){
        ButterflyApi.bindWechatAccount(nickName, openid, sex, city, province, language, new HttpAppArrayCallBcak<Object>(Object.class, aty) {
            @Override
            public void onSuccess(Object info) {
                dialog.dismiss();
                mTextWxUser.setText(nickName);
                ToastUtils.showToastMessage(aty, "微信绑定成功");
                LoginPrefs.saveWxUname(nickName);
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                dialog.dismiss();
                ToastUtils.showToastMessage(aty, strMsg);
            }
        });
    }

    /**
     * Unbinds by calling loadSignInStatus; on success the saved nickname is emptied, so the label
     * and the next WeChat tap return to the unbound state.
     */
    public void httpWxJb() {
        ButterflyApi.loadSignInStatus(new HttpAppArrayCallBcak<Object>(Object.class, aty, "") {
            @Override
            public void onSuccess(Object info) {
                LoginPrefs.saveWxUname("");
                mTextWxUser.setText("未绑定");
                ToastUtils.showToastMessage(aty, "微信解绑成功");
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }

        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Created and registered here so the WeChat row can send its auth request later.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        mTopname.setText("设置");
        dialog = new LoadingDialog2(aty);
        // An empty saved nickname means no account is bound; widgetClick uses the same check to
        // choose between binding and unbinding.
        if (TextUtils.isEmpty(LoginPrefs.getWxUname())) {
            mTextWxUser.setText("未绑定");
        } else {
            mTextWxUser.setText(LoginPrefs.getWxUname());
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty application token is taken as a pending authorization code and starts the
        // bind chain; getHttpCode empties it, so each code is used once.
        if (!TextUtils.isEmpty(ButterflyApplication.getInstance().getToken())) {
            getHttpCode(ButterflyApplication.getInstance().getToken());
        }
        // Masks the stored phone to its first three and last four characters, e.g. 12345678901
        // becomes 123****8901; it needs a value of at least four characters.
        mTextUserPhone.setText(String.valueOf(LoginPrefs.getPhone()).substring(0, 3) + "****" + String.valueOf(LoginPrefs.getPhone()).substring(String.valueOf(LoginPrefs.getPhone()).length() - 4, String.valueOf(LoginPrefs.getPhone()).length()));
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }


    @Override
    public void widgetClick(View v) {
        // Stays null for actions that do not open a screen; the startActivity at the end runs only
        // when a case has set it.
        Intent intent = null;
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_layout_phone:
                intent = new Intent(aty, UpdateUserPhoneActivity.class);
                break;
            case R.id.btn_wx:
                // With no saved nickname this starts binding: the loading dialog stays up until
                // the bind chain ends, and the chain continues in onResume.
                if (TextUtils.isEmpty(LoginPrefs.getWxUname())) {
                    dialog.show();
                    ButterflyApplication.getInstance().setPageIndex(1);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "butterfly";
                    api.sendReq(req);
                } else {
                    // With an account bound, unbinding waits for the user to confirm in the
                    // dialog.
                    new MessageDialog(aty, new WxJbDialogCallback(this)).showMessageWithButtons("解除绑定后，您的红包将无法提现，是否继续？", "取消", "解除绑定");
                }
                break;
            case R.id.btn_change_password:
                // With no saved password there is nothing to change, so the user is told to set
                // one when logging out and no screen opens.
                if (TextUtils.isEmpty(LoginPrefs.getPassword())) {
                    ToastUtils.showToastMessage(aty, "您当前未设置密码，请在退出登录时设置密码");
                    return;
                }
                intent = new Intent(aty, ChangePasswordActivity.class);
                break;
            case R.id.btn_pay_password:
                intent = new Intent(aty, UpdatePayPasswordActivity.class);
                break;
            case R.id.btn_layout_feedback:
                intent = new Intent(aty, FeedBackActivity.class);
                break;
            case R.id.btn_layout_clearcache:
                dialog.show();
                FrescoImageUtils.clearMemoryCache();
                FrescoImageUtils.clearDiskCache();
                // The 2000 ms delay keeps the loading dialog on screen until the handler receives
                // message 1.
                handler.sendEmptyMessageDelayed(1, 2000);
                break;
            case R.id.btn_layout_jyb:
                intent = new Intent(aty, WebActivity.class);
                intent.putExtra("name", "金银币消耗说明");
                intent.putExtra("urls", "http://www.demo.example/view/billH5/goldconsum.html");
                break;
            case R.id.btn_layout_update:
                httpUpdate();
                break;
            case R.id.btn_layout_about:
                intent = new Intent(aty, WebActivity.class);
                intent.putExtra("name", "关于我们");
                intent.putExtra("urls", "http://www.demo.example/view/billH5/about.html?code=" + MiscUtils.getVersionName(aty));
                break;
            case R.id.btn_exit_app:
                // Logout is refused while there is no network connection.
                if (!MediaUtils.isNetworkConnected(aty)) {
                    ToastUtils.showToastMessage(aty, "当前网络不可用，请检查你的网络设置");
                    return;
                } else {
                    // With no saved password the user is asked for one through the confirm dialog
                    // instead of being logged out directly.
                    if (TextUtils.isEmpty(LoginPrefs.getPassword())){
                        new PasswordConfirmDialog(aty, new InputDialogCallback(this)).show();
                        return;
                    }else{
                        MyQuanPrefs.clearMyQuan();
                        LoginPrefs.clearLogin();
                        AppStatePrefs.clearAll();
                        CommonUtils.finishMainActivity();
                        intent = new Intent(aty, RegisterOrLoginActivity.class);
                        startActivity(intent);
                        finish();
                        // Returning here stops the switch from falling into the back case and
                        // keeps the final block from starting the login screen a second time.
                        return;
                    }
                }
            case R.id.img_btn_back:
                finish();
                break;
        }
        if (intent != null){
            startActivity(intent);
        }
    }
}
