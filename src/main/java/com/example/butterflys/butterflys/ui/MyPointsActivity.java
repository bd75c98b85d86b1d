/*
 * Shows the user's gold balance. httpye fetches the profile with ButterflyApi.loadUserProfile,
 * stores the returned LoginVo in loginVo and writes its gold value into txt_jb. initWidget,
 * onResume and NetworkChange all run httpye, and initWidget and NetworkChange also call http,
 * which requests the home data. The conversion button hands loginVo to
 * SilverCoinConversionActivity, so that screen receives the profile from the latest successful
 * load, or null if none has succeeded yet. A header action opens MyPointsListActivity.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseNetWorkActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.BalanceAndPointsVo;
import com.example.butterflys.butterflys.mob.HqxtzListVo;
import com.example.butterflys.butterflys.mob.LoginVo;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

//我的积分
@NBSInstrumented
public class MyPointsActivity extends BaseNetWorkActivity implements TraceFieldInterface {
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(click = true, id = R.id.text_topname_right)
    public TextView mTopRightname;
    @BindView(click = true, id = R.id.btn_kthy)
    public Button btn_kthy;
    @BindView(click = true, id = R.id.txt_jb)
    public TextView txt_jb;
    @BindView(click = true, id = R.id.img_jbsc)
    public ImageView img_jbsc;
    /**
     * Stays null until a profile response succeeds, and is overwritten by each later success.
     */
    public LoginVo loginVo;

    private void http() {
        ButterflyApi.loadHomeData(new HttpAppArrayCallBcak<HqxtzListVo>(HqxtzListVo.class, aty, "") {
            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }
            @Override
            public void onSuccess(final HqxtzListVo ve) {
                for (int i = 0; i < ve.data.size(); i++) {
                    if (ve.data.get(i).key.equals("balance_convert_gold_value")) {
                    }
                }


            }
        });
    }

    /**
     * Repeats both startup requests when the base class reports a network change.
     */
    @Override
    protected void NetworkChange() {
        super.NetworkChange();
        http();
        httpye();
    }


    /**
     * Any exception while reading ge.data is caught and printed. In that case txt_jb keeps its
     * previous text, and loginVo may already hold the new value.
     */
    public void httpye() {
        ButterflyApi.loadUserProfile(aty, new HttpAppArrayCallBcak<BalanceAndPointsVo>(BalanceAndPointsVo.class, aty) {

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }
            @Override
            public void onSuccess(BalanceAndPointsVo ge) {
                try {
                    loginVo = ge.data;
                    txt_jb.setText(String.valueOf(loginVo.gold));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("我的银币");
        mTopRightname.setVisibility(View.VISIBLE);
        mTopRightname.setText("银币账单");
        http();
        httpye();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();

    }

    @Override
    protected void onResume() {
        super.onResume();
        httpye();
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
        setContentView(R.layout.activity_mycoins);
        // Runs right after the content view is set, each time the root view is built.
        ButterflyApplication.getInstance().setStatus(-3);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // txt_jb is bound with click=true but has no case here, so its clicks fall through to
        // default.
        switch (v.getId()) {
            case R.id.btn_kthy:
                Intent intent =new Intent(aty, SilverCoinConversionActivity.class);
                // loginVo may still be null if no profile load has succeeded.
                intent.putExtra("vo",loginVo);
                startActivity(intent);
                break;
            case R.id.img_jbsc:
                // The shop image only shows a toast and opens no screen.
                ToastUtils.showToastMessage(aty, "商城正在筹建中，敬请期待");
                break;
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.text_topname_right:
                startActivity(new Intent(aty, MyPointsListActivity.class));
                break;

            default:

                break;

        }
    }

}
