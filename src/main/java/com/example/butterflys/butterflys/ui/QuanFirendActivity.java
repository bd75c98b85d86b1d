/*
 * Lists the members of the team passed in the "vo" intent extra. initWidget sets the title,
 * attaches an empty FriendListAdapter and calls QuanChengYuan with vo.id. QuanChengYuan loads the
 * circle detail and swaps the returned list into the adapter. This screen has no fallback to
 * stored preferences, so the extra must be present. The lifecycle overrides report to the NBS
 * agent.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FriendListAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.mob.UserListVo;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class QuanFirendActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    /**
     * Dereferenced in initWidget without a null check, so starting this screen without the "vo"
     * extra throws.
     */
    private SelectMyQuanVo vo;
    @Override
    public void setRootView() {
        super.setRootView();
        vo= (SelectMyQuanVo) getIntent().getSerializableExtra("vo");
        //设置根布局
        this.setContentView(R.layout.activity_quan_firend);

    }
    /**
     * Created in initWidget before the request is sent, so onSuccess can always reach it.
     */
    FriendListAdapter adapter;
    @BindView(id = R.id.quan_firend_listview) public ListView mListViewFriend;
    /**
     * initWidget passes vo.id here, not a circle number. On success the response's data replaces
     * the adapter's items and notifyDataSetChanged redraws the list. On failure only a toast is
     * shown and the list stays empty.
     */
    public void QuanChengYuan(long circleNumber) {
        ButterflyApi.loadCircleDetail(circleNumber, new HttpAppArrayCallBcak<UserListVo>(UserListVo.class, aty) {
            @Override
            public void onFailures(int i, String s) {
                ToastUtils.showToastMessage(aty, s);
            }

            @Override
            public void onSuccess(UserListVo userListVo) {
                adapter.setItems(userListVo.data);
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("圈友管理");
        adapter = new FriendListAdapter(aty);
        mListViewFriend.setAdapter(adapter);
        // The list stays empty until the response arrives.
        QuanChengYuan(vo.id);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;

        }
    }

    /**
     * Each hook tells the NBS agent first and then calls super.
     */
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
}
