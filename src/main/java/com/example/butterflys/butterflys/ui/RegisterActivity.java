/*
 * Runs a two-step phone sign-up: the first screen takes a phone number and an SMS code, and the
 * second screen, which slides in over the first, takes a nickname and a sex. A tap on the code
 * button checks the phone number and requests a code. The reply may redirect to login or password
 * setup, or it may start the 60-second TimeCount. An SMS broadcast receiver, registered in
 * initWidget and unregistered in onDestroy, copies the digits of incoming messages into the code
 * field. Verifying the code reveals the second layout. Registering there saves the user, clears
 * app and main prefs, and opens MainActivity.
 */
package com.example.butterflys.butterflys.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.LoadingDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.LoginUserVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.statistics.StatisticsCodes;
import com.example.butterflys.butterflys.statistics.StatisticsReporter;
import com.example.butterflys.butterflys.utils.ClearButtonUtils;
import com.example.butterflys.butterflys.utils.CommonUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.PhoneValidator;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;

/**
 * Lifecycle overrides below call tracing hooks before the superclass so each event is recorded
 * even if the superclass call fails.
 */
@NBSInstrumented
public class RegisterActivity extends BaseActivity implements TraceFieldInterface {

    // 返回退出
    @BindView(id = R.id.back_exit01, click = true)
    public Button mBtnBackExit01;
    @BindView(id = R.id.back_exit02, click = true)
    public Button mBtnBackExit02;

    @BindView(click = true, id = R.id.btn_agreement)
    public TextView mBtnAgreement;

    // 下一步按钮
    @BindView(id = R.id.register_button_01, click = true)
    public Button mRegisterbutton01;
    // 填写昵称后下一步按钮
    @BindView(id = R.id.register_button_02, click = true)
    public Button mRegisterbutton02;
    // 获取验证码按钮
    @BindView(id = R.id.verification_code_button, click = true)
    public Button mVerificationCodebutton;

    // 清除手机号按钮
    @BindView(id = R.id.edit_delete_phone, click = true)
    public ImageView mEditDeletePhone;
    // 清除验证码按钮
    @BindView(id = R.id.edit_delete_code, click = true)
    public ImageView mEditDeleteCode;
    // 清除昵称按钮
    @BindView(id = R.id.edit_delete_uname, click = true)
    public ImageView mEditDeleteUname;

    // 输入昵称
    @BindView(id = R.id.register_edit_uname)
    public EditText mEditRegister;
    // 输入手机号
    @BindView(id = R.id.user_phone)
    public EditText mEdituserphone;
    // 验证码
    @BindView(id = R.id.verification_code)
    public EditText mEditverificationcode;

    // 注册性别
    @BindView(id = R.id.register_radiogroup)
    public RadioGroup mRadiogroupRegister;
    @BindView(id = R.id.register_radiobutton01)
    public RadioButton mRadiobuttonRegister01;
    @BindView(id = R.id.register_radiobutton02)
    public RadioButton mRadiobuttonRegister02;

    // 手机号填写和获取验证码界面
    @BindView(id = R.id.layout_register_01, click = true)
    public LinearLayout mLayoutRegister01;
    // 填写昵称界面
    @BindView(id = R.id.layout_register_02, click = true)
    public LinearLayout mLayoutRegister02;

    /**
     * The value sent to the server as sex. It starts at 1, and initRegister rejects the value -1.
     * The radio group's listener is set in initWidget.
     */
    int sex = 1;
    // 验证码倒计时
    TimeCount time;

    /**
     * Created in initWidget and shown only while a code request is in flight; both callbacks in
     * httpYanzhengma dismiss it.
     */
    LoadingDialog appDialog = null;

    /**
     * Created with the activity so it exists before registerSmsReciver runs. onDestroy sets it to
     * null after unregistering so the receiver is unregistered at most once.
     */
    private SmsReceiver smsReciver = new SmsReceiver();
    String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

    private class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "pdus" extra holds one raw PDU byte array per message part. Each part is parsed
            // and scanned separately, so a code split across parts would be written twice, with
            // the later part replacing the earlier.
            Object[] object = (Object[]) intent.getExtras().get("pdus");
            for (Object pdus : object) {
                byte[] bt = (byte[]) pdus;
                SmsMessage message = SmsMessage.createFromPdu(bt);
                String msg = message.getMessageBody();
                // 短信内容含验证码，不写入日志
                Log.d("log", "message received");
                Log.d("log", "from   " + message.getOriginatingAddress());

                // Only the body is used, and the digits it contains overwrite whatever the code
                // field holds.
                analysisVerify(msg);

            }
        }
    }


    @Override
    public void initWidget() {
        // The next-step buttons start disabled; the text watchers attached below are the only code
        // here that can enable them.
        super.initWidget();
        //设置下一步按钮不可用
        mRegisterbutton01.setEnabled(false);
        mRegisterbutton02.setEnabled(false);
        //系统填充顶部状态栏高度
        mBtnBackExit01.setPadding(20, MiscUtils.getStatusBarHeight(aty) + 10, 0, 0);
        mBtnBackExit02.setPadding(20, MiscUtils.getStatusBarHeight(aty) + 10, 0, 0);

        mRadiogroupRegister.setOnCheckedChangeListener(new SexCheckedListener(this));
        mBtnAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBtnAgreement.getPaint().setAntiAlias(true);

        ClearButtonUtils.bindClearButton(mEdituserphone, mEditDeletePhone);
        mEdituserphone.addTextChangedListener(new PhoneTextWatcher2(this));

        ClearButtonUtils.bindClearButton(mEditverificationcode, mEditDeleteCode);
        mEditverificationcode.addTextChangedListener(new CodeTextWatcher2(this));

        ClearButtonUtils.bindClearButton(mEditRegister, mEditDeleteUname);
        mEditRegister.addTextChangedListener(new UsernameTextWatcher(this));

        mLayoutRegister01.setOnTouchListener(new Layout01TouchListener(this));
        mLayoutRegister02.setOnTouchListener(new Layout02TouchListener(this));

        appDialog = new LoadingDialog(aty);
        appDialog.setMessage("正在获取验证码...");

        // Registered last, after the code field and watchers exist, because analysisVerify writes
        // into that field.
        registSmsReciver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the code button after the activity is
        // gone.
        if (time != null) {
            time.cancel();
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, hence
        // the null check paired with the nulling below.
        if (smsReciver != null) {
            unregisterReceiver(smsReciver);
            smsReciver = null;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    private void registSmsReciver() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SMS_RECIVER);
        // Priority 1000 puts this receiver early in the ordered SMS_RECEIVED broadcast.
        filter.setPriority(1000);
        registerReceiver(smsReciver, filter);
    }

    /**
     * 自动输入验证码
     */
    private void analysisVerify(String msg) {
        char tem;
        char msgChar[] = msg.toCharArray();
        StringBuffer buffer = new StringBuffer();
        // Keeps every decimal digit in order and drops everything else, so "code 4821, valid 5
        // min" yields "48215"; messages with no digits clear the field.
        for (int i = 0; i < msgChar.length; i++) {

            tem = msgChar[i];
            if ('0' <= tem && tem <= '9') {
                buffer.append(tem);
            }
        }
        mEditverificationcode.setText(buffer.toString());
    }

    //计时器，类似于倒计时。设定总数时长，和间隔执行任务时长
    class TimeCount extends CountDownTimer {
        /** 可以用来定义总时长和计时的时间间隔 */
        public TimeCount(long millisInFuture, long countDownInterval) {
            // setRootView builds this with 60000 ms total and 1000 ms steps.
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and the button's clickability when the countdown ends.
            mVerificationCodebutton.setText("获取验证码");
            mVerificationCodebutton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, so the button stays unclickable for the whole countdown.
            mVerificationCodebutton.setClickable(false);//防止重复点击
            // Integer division shows whole seconds left, for example 59000 ms becomes "59s".
            mVerificationCodebutton.setText(millisUntilFinished / 1000 + "s");
        }

    }

    //注册函数参数代入
    private void httpRegister(final String user, final String name, final int sex) {
        // The statistics event is sent before the request, so it counts attempts, not successes.
        StatisticsReporter.reportType(StatisticsCodes.typeFive);
        ButterflyApi.registerUser(user, name, sex, new HttpAppObjectCallBcak<LoginUserVo>(LoginUserVo.class, aty, "正在注册中...") {
            //注册成功后保存登录用户数据
            @Override
            public void onSuccess(LoginUserVo loginUserVo) {
                ToastUtils.showToastMessage(aty, "注册成功");
                // Stores the phone number and the returned user before startMain clears other
                // prefs and leaves this screen.
                LoginPrefs.saveUser(user);
                LoginPrefs.saveLoginUser(loginUserVo);
                startMain();
            }

            @Override
            public void onFailures(int errorNo, String objects) {
                ToastUtils.showToastMessage(aty, objects);
            }
        });
    }

    private void httpRegisterVerificationCode(String usePhnoe, String verificationcode) {
        StatisticsReporter.reportType(StatisticsCodes.typeFour);
        ButterflyApi.verifyPhoneCode(usePhnoe, verificationcode, new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在验证中...") {
            // Only after the server accepts the code is the nickname layout made visible. It
            // slides in from one full width to the right over 300 ms, and the keyboard is hidden.
            @Override
            public void onSuccess(Object o) {
                //显示布局
                mLayoutRegister02.setVisibility(View.VISIBLE);
                //加载过度动画
                TranslateAnimation animation_TOP = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                        , TranslateAnimation.RELATIVE_TO_SELF, 0.0f);//水平右方滑入
                animation_TOP.setDuration(300);
                mLayoutRegister02.startAnimation(animation_TOP);

                InputMethodManager inputMethodManager = (InputMethodManager) aty.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mEditRegister.getWindowToken(), 0);
            }

            @Override
            public void onFailures(int errorNo, String objects) {
                ToastUtils.showToastMessage(aty, objects);
            }
        });
    }

    private void httpYanzhengma(String mPhone) {
        // Shown before the request starts; each callback dismisses it.
        appDialog.show();
        ButterflyApi.sendVerificationCode(mPhone, 1, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                if (appDialog != null)
                    appDialog.dismiss();
                try {
                    // The reply is a JSON array whose first element is an object carrying
                    // "result", "data" and, on failure, "error_message". A malformed reply ends in
                    // the JSONException toast.
                    JSONObject objects = NBSJSONObjectInstrumentation.init(NBSJSONArrayInstrumentation.init(t).get(0).toString());
                    if (objects.getInt("result") == 1) {
                        String userName = objects.getString("data");
                        // With result 1, "data" picks the path: "0" means the number is
                        // registered, so the user goes to login; "1" means it has no password, so
                        // the user goes to password recovery; any other value means a code was
                        // sent, and the countdown starts.
                        if (userName.equals("0")) {
                            Intent intent = new Intent(aty, LoginActivity.class);
                            startActivity(intent);
                            ToastUtils.showToastMessage(aty, "手机号已注册，请登录");
                            finish();
                        } else if (userName.equals("1")) {
                            Intent intent = new Intent(aty, PasswodBackActivity.class);
                            startActivity(intent);
                            ToastUtils.showToastMessage(aty, "该用户已注册但未设置密码，请设置密码");
                            finish();
                        } else {
                            // time is built in setRootView, which runs before any click can reach
                            // this point.
                            ToastUtils.showToastMessage(aty, "验证码发送成功");
                            //启动计时器
                            time.start();
                        }
                    } else {
                        ToastUtils.showToastMessage(aty, objects.getString("error_message"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToastMessage(aty, "获取验证码失败，请重试");
                }
            }

            @Override
            public void onFailure(int errorNo, String msg) {
                super.onFailure(errorNo, msg);
                if (appDialog != null)
                    appDialog.dismiss();
                // Two known library error strings are replaced with local messages; other messages
                // are shown as received.
                if (msg.equals("NoConnection error")) {
                    msg = "网络链接失败";
                } else if (msg.equals("java.net.SocketTimeoutException: socket timeout")) {
                    msg = "网络链接超时！";
                }
                ToastUtils.showToastMessage(aty, msg);
            }
        });
    }

    /**
     * Only checks that both fields are non-empty; the server decides whether the code is right.
     */
    public void initRegisterVerificationCode() {
        String usePhnoe = mEdituserphone.getText().toString();
        if (TextUtils.isEmpty(usePhnoe)) {
            ToastUtils.showToastMessage(aty, "请输入您的电话号码");
            return;
        }

        String verificationcode = mEditverificationcode.getText().toString();
        if (TextUtils.isEmpty(verificationcode)) {
            ToastUtils.showToastMessage(aty, "请输入验证码");
            return;
        }

        httpRegisterVerificationCode(usePhnoe, verificationcode);
    }

    /**
     * The phone number is read again from the first screen's field, which stays filled while the
     * second layout is shown.
     */
    private void initRegister() {
        String user = mEdituserphone.getText().toString();


        String name = mEditRegister.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastMessage(aty, "请输入您的绰号");
            return;
        }

        // Rejects any name that removeSpecialChars would change, for example a name with a space
        // or punctuation.
        if (!name.equals(MiscUtils.removeSpecialChars(name))) {
            ToastUtils.showToastMessage(aty, "昵称中包含非法字符，只能使用中英文、数字或组合");
            return;
        }

        // -1 means no sex is chosen; the default of 1 passes this check.
        if (sex == -1) {
            ToastUtils.showToastMessage(aty, "您还没有选择您的性别");
            return;
        }
        httpRegister(user, name, sex);
    }


    /**
     * Deletes every character that is not an ASCII letter, a digit or a CJK ideograph, then trims,
     * so "ab c!1" becomes "abc1".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {


        // 只允许字母、数字和汉字
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();

    }

    @Override
    public void setRootView() {
        super.setRootView();
        // Translucent status and navigation bars need API 19 or higher; older devices keep opaque
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        //加载布局
        setContentView(R.layout.activity_registe);
        // The timer is built once with the layout and reused; CountDownTimer.start restarts it
        // from the full 60 s.
        time = new TimeCount(60000, 1000);
    }

    public void startMain() {
        // Clears cached app and main state so MainActivity does not show data from a previous
        // user, then closes the chooser and login screens.
        AppStatePrefs.clearAll();
        MainPrefs.clearAll();
        CommonUtils.finishRegisterOrLoginActivity();
        CommonUtils.finishLoginActivity();
        Intent intent = new Intent(aty, MainActivity.class);
        // MainActivity reads the "task" extra.
        intent.putExtra("task", 2);
        aty.startActivity(intent);
        finish();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        // Clicks arrive here from the views that BindView marks with click = true.
        switch (v.getId()) {

            case R.id.back_exit01:
                finish();
                break;

            case R.id.back_exit02:
                finish();
                break;

            // Opens password recovery and closes this screen.
            case R.id.button_password_recovery:
                startActivity(new Intent(aty, PasswodBackActivity.class));
                finish();
                break;

            //下一步
            case R.id.register_button_02:
                initRegister();
                break;

            //获取验证码
            case R.id.verification_code_button:
                // The number must be non-empty and pass PhoneValidator before any request is sent.
                String mPhone = mEdituserphone.getText().toString();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showToastMessage(aty, "请输入您的手机号码");
                    return;
                }
                if (!PhoneValidator.isValid(mPhone)) {
                    ToastUtils.showToastMessage(aty, "请输入合法的手机号");
                    return;
                }
                httpYanzhengma(mPhone);
                // Reported right after the request starts, not after the reply.
                StatisticsReporter.reportType(StatisticsCodes.typeTwo);
                break;

            //第一步下一步
            case R.id.register_button_01:
                initRegisterVerificationCode();
                break;
            case R.id.btn_agreement:
                StatisticsReporter.reportType(StatisticsCodes.typeThree);
                Intent intent = new Intent(aty, WebActivity.class);
                intent.putExtra("name", "注册协议");
                // Opens the registration agreement page in WebActivity, with its title and address
                // passed as extras.
                intent.putExtra("urls", "http://www.app-site.example/view/billH5/registr.html");
                startActivity(intent);
                break;
        }
    }
}
