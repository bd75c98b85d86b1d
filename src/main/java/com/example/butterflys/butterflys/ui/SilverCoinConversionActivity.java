/*
 * Converts a number of gold coins typed by the user into silver coins. setRootView reads the
 * LoginVo from the intent extra "vo", and initWidget uses its balance for the input hint and then
 * fetches the conversion ratio into num. The convert button saves the typed amount in numYb and
 * opens a pay password dialog, or the set-password dialog when no pay password is stored. The
 * dialog's callback object is given this activity, and httpkc submits numYb together with numYb
 * times num.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.PayPasswordDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.HqxtzListVo;
import com.example.butterflys.butterflys.mob.LoginVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

//银币兑换
@NBSInstrumented
public class SilverCoinConversionActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.txt_bl)
    public TextView txt_bl;
    @BindView(id = R.id.btn_conversion, click = true)
    public Button btn_conversion;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.edit_num)
    public EditText edit_num;
    public LoginVo loginVo;
    /**
     * Raw ratio string from the server, a comma-separated pair such as "1,100".
     */
    String Strbl;
    /**
     * Second part of the ratio pair; it stays 0 until the ratio loads, so a conversion submitted
     * earlier sends a silver count of 0.
     */
    int num;
    /**
     * Text of the amount field, captured on the convert click; httpkc parses it with
     * Integer.valueOf, so it must be a whole number.
     */
    private String numYb;

    private void http() {
        ButterflyApi.loadHomeData(new HttpAppArrayCallBcak<HqxtzListVo>(HqxtzListVo.class, aty, "") {

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }

            @Override
            public void onSuccess(HqxtzListVo obj) {
                // Scans every entry for the ratio key. If the key appears more than once the last
                // match wins; if it is absent, num keeps its previous value.
                for (int i = 0; i < obj.data.size(); i++) {
                    if (obj.data.get(i).key.equals("balance_convert_gold_value")) {
                        Strbl = obj.data.get(i).value;
                        // Commas become colons for display, so "1,100" is shown as 1:100.
                        txt_bl.setText("金币与银币兑换比例" + Strbl.replace(",", ":"));

                        // Takes the part after the first comma, for example 100 from "1,100"; the
                        // value must contain a comma followed by an integer.
                        num = Integer.valueOf(Strbl.split(",")[1]);
                    }
                }
            }
        });

    }

    //金币兑换银币
    public void httpkc(int type, String code) {
        // Sends the gold count and the silver count derived from it. For example, numYb "5" with
        // num 100 sends 5 and 500. The type and code arguments are passed through from the caller.
        ButterflyApi.submitGoldPurchase(aty, type, Integer.valueOf(numYb), Integer.valueOf(numYb) * num, code, new HttpAppArrayCallBcak<Object>(Object.class, aty) {
            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }

            @Override
            public void onSuccess(Object obj) {
                ToastUtils.showToastMessage(aty, "银币已放入钱袋中");
                // The screen closes only on success; on failure it stays open with the entered
                // amount so the user can retry.
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("兑换银币");
        // Relies on loginVo having been read from the intent in setRootView; a null loginVo fails
        // here.
        edit_num.setHint("请输入金币数，当前剩余金币" + loginVo.balance + "个");
        edit_num.addTextChangedListener(new CoinConversionTextWatcher(this));
        http();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports its event to the NBS monitoring agent by class name
        // before handing over to the base class.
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
    public void setRootView() {
        super.setRootView();
        // The extra is read here so loginVo is available when initWidget builds the hint from its
        // balance.
        loginVo = (LoginVo) getIntent().getSerializableExtra("vo");
        setContentView(R.layout.activity_silvercoin_conversion);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_conversion:
                numYb = edit_num.getText().toString();
                // An empty field stops here; non-empty text is not otherwise checked before it
                // reaches httpkc.
                if (TextUtils.isEmpty(numYb)) {
                    ToastUtils.showToastMessage(aty, "请输入金币数");
                    return;
                } else {
                    PayPasswordDialog payPasswordDialog = new PayPasswordDialog(aty, new CoinDialogCallback(this));
                    // With a stored pay password the entry dialog is shown; otherwise the user is
                    // asked to set one first.
                    if (LoginPrefs.hasPasswordPay()) {
                        payPasswordDialog.showDialog();
                    } else {
                        payPasswordDialog.showSetPasswordDialog();
                    }
                }
                break;
            case R.id.img_btn_back:
                finish();
                break;
        }
    }
}
