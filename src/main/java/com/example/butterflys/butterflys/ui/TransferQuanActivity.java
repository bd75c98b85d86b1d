/*
 * Shows the members of a team so that a new leader can be chosen, then sends the handover request
 * to the server. initWidget builds the adapter over the shared data list and handler, sets up the
 * pull-to-refresh list and loads members for MyQuanPrefs.getId(). QuanChengYuan's callbacks refill
 * data and switch between the loading dialog, the list and the error panel according to the
 * loading field. Transfer sends the handover and, on success, raises three RefreshPrefs flags and
 * closes the screen. The lifecycle overrides report post-create, post-resume, start and stop to a
 * tracing agent before calling super.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FriendTransferAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.UserListVo;
import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 类描述：战队转让
 */
@NBSInstrumented
public class TransferQuanActivity extends BaseActivity implements TraceFieldInterface{
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.quan_user_recyclerview)
    public XRecyclerView mRecyclerView;
    FriendTransferAdapter adapter;
    /**
     * Display state read by startAnim, stopAnim and error: 1 is a normal load and 3 marks a load
     * that failed with code -1. Only the retry button sets it back to 1.
     */
    int loading = 1;
    /**
     * The adapter gets this same list in initWidget, and onSuccess refills it in place.
     */
    List<UserVo> data = new ArrayList<>();
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;
    /**
     * Passed to FriendTransferAdapter in initWidget.
     */
    private Handler handler = new TransferHandler(this);

    /**
     * Acts only while loading is 1. After a -1 failure it does nothing, so the error panel shown
     * by error() stays visible.
     */
    final void stopAnim() {
        if (loading == 1) {
            dialog.dismiss();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs only when loading is 3. It swaps the list for the error panel and dismisses the dialog.
     */
    final void error() {
        if (loading == 3) {
            dialog.dismiss();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both the list and the error panel while the dialog shows. With loading at 3 it does
     * nothing, which is why the retry button resets loading to 1 first.
     */
    private void startAnim() {
        if (loading == 1) {
            dialog.show();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    /***
     * 获取成员列表
     */
    public void QuanChengYuan(long createLeader) {
        // The dialog goes up before the request, and the callbacks below take it down.
        startAnim();
        ButterflyApi.loadCircleDetail(
                createLeader,
                new HttpAppArrayCallBcak<UserListVo>(
                        UserListVo.class, aty) {
                    @Override
                    public void onFailures(int errorNo, String strMsg) {
                        ToastUtils.showToastMessage(aty, strMsg);
                        // Only errorNo -1 leads to the error panel. For any other code, loading
                        // stays 1, so stopAnim shows the list with whatever it held before.
                        if (errorNo == -1) {
                            loading = 3;
                            error();
                        }
                        stopAnim();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the list's pull-to-refresh indicator once the request finishes.
                        mRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onSuccess(UserListVo o) {
                        // Clear and addAll keep the same list object that the adapter was built
                        // with.
                        data.clear();
                        data.addAll(o.data);
                        // Drops the member whose id text equals MyQuanPrefs.getCreateCircle() as
                        // text. For example, id 42 and a stored 42 both become "42" and match,
                        // whatever their numeric types.
                        for (int i = 0; i < data.size(); i++) {
                            if (String.valueOf(data.get(i).id).equals(String.valueOf(MyQuanPrefs.getCreateCircle()))) {
                                data.remove(i);
                            }
                        }

                        adapter.setUserList(data);
                        stopAnim();
                    }
                });
    }

    /**
     * Sends userid and touserid to inviteCircleMember. Failures only show the server message.
     */
    public void Transfer(long userid, long touserid) {
        ButterflyApi.inviteCircleMember(
                userid,
                touserid,
                new HttpAppObjectCallBcak<Object>(
                        Object.class, aty) {
                    @Override
                    public void onFailures(int errorNo, String strMsg) {
                        ToastUtils.showToastMessage(aty, strMsg);
                    }

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        ToastUtils.showToastMessage(aty, "战队转让成功");
                        // Raises three refresh flags in RefreshPrefs before the screen finishes.
                        RefreshPrefs.setRefreshMainquan(true);
                        RefreshPrefs.setRefreshTerritory(true);
                        RefreshPrefs.setRefreshMyQuan(true);
                        finish();
                    }

                    // Left empty; the success toast, flags and finish happen in the String
                    // overload above.
                    @Override
                    public void onSuccess(Object o) {
                    }
                });
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_transfer_quan);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("队长转让");
        adapter = new FriendTransferAdapter(data, aty, handler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
        mRecyclerView.setAdapter(adapter);
        // The listener gets this activity for pull-to-refresh and load-more events.
        mRecyclerView.setLoadingListener(new TransferListRefreshListener(this));
        QuanChengYuan(MyQuanPrefs.getId());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_again_loading:
                // Resets the state so that startAnim and stopAnim act again on the retried load.
                loading = 1;
                QuanChengYuan(MyQuanPrefs.getId());
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the event to the tracing agent under the simple class name, then calls super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
