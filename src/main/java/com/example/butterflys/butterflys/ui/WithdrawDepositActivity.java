/*
 * Withdraws the red envelope balance. The screen shows the phone and the saved Wx user name,
 * requests a verification code that starts a 60-second resend countdown, and submits the amount
 * with that code. setRootView reads the balance from the intent, initWidget wires the views, and
 * widgetClick routes the back, code and withdraw buttons.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 提现页面
 */
@NBSInstrumented
public class WithdrawDepositActivity extends BaseActivity implements TraceFieldInterface
{
    @BindView(id = R.id.txt_user_phone)
    public TextView mTxtUserPhone;

    @BindView(id = R.id.text_topname)

    public TextView mTopname;

    @BindView(id = R.id.btn_yzm,click = true)
    public TextView mBtnYzm;

    @BindView(id = R.id.txt_wx_uname)
    public TextView mTxtWxUname;

    @BindView(id = R.id.btn_withdrawdeposit,click = true)
    public Button btn_withdrawdeposit;

    @BindView(id = R.id.edit_hb_num)
    public EditText mEditHbNum;

    @BindView(id = R.id.edit_yzm)
    public EditText mEditYzm;

    @BindView(click = true,id = R.id.img_btn_back)
    public LinearLayout back;

    /**
     * Resend countdown for the code button; it is created in initWidget, started after a code
     * request succeeds and cancelled in onDestroy.
     */
    SendCodeTimer time;

    /**
     * Balance from the num extra, floored to a whole value in setRootView.
     */
    private double yue;

    /**
     * Whole-number int form of yue, for example 12.0 gives 12.
     */
    int   yue02;

    /**
     * 提现
     */
    public void httpTx() {
        // The amount text is parsed with Double.valueOf, so the box must hold a number when the
        // button is pressed; the code text is sent as typed.
        ButterflyApi.submitRechargeCode(Double.valueOf(mEditHbNum.getText().toString()), mEditYzm.getText().toString(), new HttpAppArrayCallBcak<Object>(
                Object.class, aty, "" ) {
            @Override
            public void onFailures(int failuresCode, String message) {
                // A failure only shows the server message and leaves the form as entered.
                ToastUtils.showToastMessage(aty, message);
            }

            @Override
            public void onSuccess(Object obj) {
                // The message is shown only after the server accepts the request.
                new MessageDialog(aty,new WithdrawFinishCallback(WithdrawDepositActivity.this)).showMessageWithButton("提现申请成功，资金到账时间受微信支付影响，请注意查收","知道了");
            }
        });
    }

    /**
     * 提现验证码
     */
    public void httpTxYzm() {
        ButterflyApi.loadRewardRecords(new HttpAppArrayCallBcak<Object>(
                Object.class, aty, "" ) {
            @Override
            public void onFailures(int failuresCode, String message) {
                ToastUtils.showToastMessage(aty, message);
            }
            @Override
            public void onSuccess(Object obj) {
                // The countdown starts only after the server confirms, so a failed request leaves
                // the code button usable.
                time.start();
                ToastUtils.showToastMessage(aty, "验证码发送成功");
            }
        });
    }




    @Override
    public void initWidget() {
        super.initWidget();

        mTopname.setText("红包提现");

        // Runs 60,000 ms with a 1,000 ms tick, so the button shows the whole seconds that remain.
        time=new SendCodeTimer(60*1000,1000);

        // The Wx name view is filled only when a name is saved; otherwise it keeps its layout
        // text.
        if (!TextUtils.isEmpty(LoginPrefs.getWxUname())) {
            mTxtWxUname.setText(LoginPrefs.getWxUname());
        }

        btn_withdrawdeposit.setClickable(false);

        mTxtUserPhone.setText(String.valueOf(LoginPrefs.getPhone()));

        mEditYzm.addTextChangedListener(new VerifyCodeWatcher(this));

        mEditHbNum.addTextChangedListener(new HbNumWatcher(this));

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event to the tracing engine before calling super.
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

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks from touching mBtnYzm after the activity is
        // gone.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        super.setRootView();
        // A missing num extra gives 0.0, so yue and yue02 both become 0.
        yue = getIntent().getDoubleExtra("num",0.00);
        yue = Math.floor(yue);
        // Takes the text of yue before its last dot; for example 12.7 floors to 12.0, prints as
        // "12.0" and parses to 12.
        yue02 = Integer.valueOf(String.valueOf(yue).substring(0,String.valueOf(yue).lastIndexOf(".")));
        setContentView(R.layout.activity_withdraw_deposit);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_yzm:
                httpTxYzm();
                break;
            case R.id.btn_withdrawdeposit:
                httpTx();
                break;

        }
    }

    /**
     * Counts down the resend wait on mBtnYzm: each tick keeps it unclickable, and finishing
     * restores its label and clickability.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnYzm.setText("获取验证码");
            mBtnYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnYzm.setClickable(false);
            // Shows whole seconds left; for example 42500 ms left reads "42s".
            mBtnYzm.setText(millisUntilFinished / 1000 + "s");
        }

    }
}
