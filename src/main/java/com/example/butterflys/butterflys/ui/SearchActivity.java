/*
 * Screen for looking up a team (战队) by the text typed in the search box and listing the matches. A
 * tap on the right-hand top label reads the box, rejects empty input with a toast, and otherwise
 * calls httpQuanSelect, whose callback replaces the adapter's list with the server's results. The
 * adapter is built in initWidget over an empty list, before any search can be started. The
 * remaining lifecycle overrides report each event to the tracing agent alongside the framework
 * call.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.CircleListAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanListVo;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 搜索战队
 */
@NBSInstrumented
public class SearchActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(id = R.id.img_btn_back, click = true)
    public TextView mTopLeftBack;
    @BindView(id = R.id.text_topname_right, click = true)
    public TextView mTopRightName;
    @BindView(id = R.id.edit_search)
    public EditText mTopEditSearch;

    @BindView(id = R.id.recyclerview_search)
    public RecyclerView mRecyclerView;
    private String searchText;
    CircleListAdapter adapter;
    /**
     * Starts empty and is handed to the adapter once in initWidget; later results go through
     * adapter.setList rather than into this list.
     */
    private List<SelectMyQuanVo> data = new ArrayList<>();

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_search);
    }

    /**
     * 根据战队名称查找战队
     */
    private void httpQuanSelect(String quanNumber) {
        // Passes the entered text with the fixed values 10 and 1; the callback is typed to
        // SelectMyQuanListVo, so info.data holds the parsed matches.
        ButterflyApi.searchCircleByNumber(aty, quanNumber, 10, 1, new HttpAppArrayCallBcak<SelectMyQuanListVo>(SelectMyQuanListVo.class, aty, "") {

            @Override
            public void onSuccess(SelectMyQuanListVo info) {
                // Both branches replace and redraw the list, so an empty result clears earlier
                // matches instead of leaving them on screen; only the empty case also warns the
                // user.
                if (info.data.size() > 0) {
                    adapter.setList(info.data);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setList(info.data);
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToastMessage(aty, "未搜索到该战队，请核对后重新输入");
                }
            }


            @Override
            public void onFailures(int errorNo, String strMsg) {
                // A failed request only shows the message; the list on screen is kept.
                ToastUtils.showToastMessage(aty, strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(aty);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Created here so it exists before any click can start a search, because httpQuanSelect's
        // callback uses the adapter without a null check.
        adapter = new CircleListAdapter(data, aty);
        mRecyclerView.setAdapter(adapter);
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
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.text_topname_right:
                searchText = mTopEditSearch.getText().toString();
                // Only null or zero-length text is rejected, so input made only of spaces is still
                // sent as typed.
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtils.showToastMessage(aty, "请输入战队名称/ID");
                } else {
                    httpQuanSelect(searchText);
                }
                break;
            case R.id.img_btn_back:
                finish();
                break;
        }
    }
}
