/*
 * Shows the pending join applications for the team whose id is stored in MyQuanPrefs. onResume
 * calls httpApplicationjoinlist, so the list reloads every time the screen comes back into view;
 * pull-to-refresh goes through UserListRefreshListener. The request uses
 * ButterflyApi.dissolveCircle and parses the result as ApplyUserListVo. The loading flag decides
 * what startAnim, stopAnim and error do: in state 1 the dialog is shown and the list hidden until
 * a reply arrives; in state 3 the error layout is shown instead. The adapter gets the team id and
 * a JoinListHandler.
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
import com.example.butterflys.butterflys.adapter.ApplyUserListAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.ApplyUserListVo;
import com.example.butterflys.butterflys.mob.ApplyUserVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class QuanSettingUserListActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * Set to 3 only when a request fails with code -1, and back to 1 only by the retry button.
     * While it is 3, startAnim and stopAnim do nothing, even on the reload from onResume.
     */
    int loading = 1;//1 正常加载，3 网络错误
    ApplyUserListAdapter adapter;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError; //网络错误布局
    @BindView(id = R.id.quan_user_recyclerview)
    public XRecyclerView mRecyclerView;
    /**
     * Passed to the adapter when it is built; the list shown afterwards comes from
     * adapter.setItems.
     */
    public List<ApplyUserVo> data = new ArrayList<ApplyUserVo>();
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;  //重试

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;//返回
    /**
     * click = true: tapping the no-data layout closes the screen, the same as the back button.
     */
    @BindView(click = true, id = R.id.layout_nodata)
    public LinearLayout mLayoutNoData;//暂无数据

    @Override
    public void setRootView() {
        super.setRootView();
        //设置根布局
        this.setContentView(R.layout.activity_qs_userlist);

    }

    private Handler handler = new JoinListHandler(this);


    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("申请列表");
        adapter = new ApplyUserListAdapter(data, aty, MyQuanPrefs.getId(),handler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);//设置progress
        mRecyclerView.setLoadingMoreProgressStyle(25);//设置progress
        mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new UserListRefreshListener(this));
        // Opening this screen clears the QuanSqRed flag in AppStatePrefs.
        AppStatePrefs.setQuanSqRed(false);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back://返回
            // Deliberate fall-through: both ids finish the activity.
            case R.id.layout_nodata://暂无数据
                finish();
                break;

            case R.id.btn_again_loading://重试
                // Resetting to 1 lets startAnim hide the error layout and show the dialog again
                // before the new request.
                loading = 1;
                httpApplicationjoinlist();
                break;
        }
    }


   /**
    * Hides the list and shows the error layout only when loading is 3.
    */
   final void error() {
        if (loading == 3) {
            dialog.dismiss();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In state 1, shows the dialog and hides both the list and the error layout until a reply
     * comes back.
     */
    private void startAnim() {

        if (loading == 1) {
            dialog.show();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

   /**
    * In state 1, dismisses the dialog and shows the list again; the error and no-data layouts are
    * left as they are.
    */
   final void stopAnim() {
        if (loading == 1) {
            dialog.dismiss();
            mRecyclerView.setVisibility(View.VISIBLE);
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the applications.
        httpApplicationjoinlist();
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

    public void httpApplicationjoinlist() {
        startAnim();
        ButterflyApi.dissolveCircle(aty, MyQuanPrefs.getId(), new HttpAppArrayCallBcak<ApplyUserListVo>(ApplyUserListVo.class, aty) {

            @Override
            public void onFailures(int i, String s) {
                ToastUtils.showToastMessage(aty, s);
                // Only code -1 switches to the error view. error() runs first, so the stopAnim
                // that follows skips its work and the list stays hidden. Any other failure code
                // leaves loading at 1, and stopAnim shows the list as it was.
                if (i == -1) {
                    loading = 3;
                    error();
                }
                stopAnim();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the XRecyclerView refresh indicator here, apart from the success and
                // failure handlers.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ApplyUserListVo applyUserListVo) {
                // stopAnim runs first and may show the list. With an empty result (size 0) the
                // list is hidden again and the no-data layout appears. The dialog is also
                // dismissed here directly, which matters when loading is 3 and stopAnim did
                // nothing.
                adapter.setItems(applyUserListVo.data);
                stopAnim();
                if (applyUserListVo.data.size() <= 0) {
                    QuanSettingUserListActivity.this.dialog.dismiss();
                    mRecyclerView.setVisibility(View.GONE);
                    mLayoutNoData.setVisibility(View.VISIBLE);
                } else {
                    // Only a non-empty result hides the no-data layout; startAnim never touches
                    // it.
                    mLayoutNoData.setVisibility(View.GONE);
                }
            }
        });

    }
}
