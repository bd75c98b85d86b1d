/*
 * Shows the user's points balance and a paged history of point records in a pull-to-refresh list.
 * initWidget builds the list and its footer, then loads the first page with HttpIntegral(false)
 * and the balance with http(). Each page response either replaces or extends the adapter's list. A
 * page shorter than pageSize swaps the footer from its loading view to its end view and clears the
 * isLoadMore field. The list's loading listener is an IntegralPagingListener holding this
 * activity. The title-bar link opens the rules page in WebActivity.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.UserIntegralAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.BalanceAndPointsVo;
import com.example.butterflys.butterflys.mob.UserIntegralListVo;
import com.example.butterflys.butterflys.mob.UserIntegralVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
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
public class UserIntegralActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(id = R.id.txt_integral)
    public TextView mTxtIntegral;

    @BindView(id = R.id.text_topname)
    public TextView mTopname;

    @BindView(id = R.id.recyclerview_integral)
    public XRecyclerView mRecyclerView;

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(click = true, id = R.id.text_topname_right)
    public TextView mTxtRightName;
    @BindView(click = true, id = R.id.btn_xf)
    public Button mBtnXf;
    UserIntegralAdapter adapter;
    /**
     * Items requested per page, and also the size below which a page counts as the last one.
     */
    int pageSize = 10;
    /**
     * Page number sent with each request, starting at 1.
     */
    int pageNow = 1;
    private List<UserIntegralVo> data = new ArrayList<UserIntegralVo>();
    /**
     * Footer views: layout01 is shown while more pages are expected, layout02 once the last page
     * has arrived.
     */
    LinearLayout layout01;
    TextView layout02;
    /**
     * Whether another page is expected, reset from every page's size. The HttpIntegral parameter
     * of the same name shadows it, so the callback writes the field through
     * UserIntegralActivity.this.
     */
    boolean isLoadMore = true;

    /**
     * Requests page pageNow of pageSize records. A true argument appends the result, a false one
     * replaces the list.
     */
    public void HttpIntegral(final boolean isLoadMore) {

        ButterflyApi.loadUserCircles(aty, pageSize, pageNow, new HttpAppArrayCallBcak<UserIntegralListVo>(UserIntegralListVo.class, aty) {
            @Override
            public void onFailures(int errorCode, String message) {
                ToastUtils.showToastMessage(aty, message);
                // A failed load-more steps pageNow back by one. A failed refresh leaves it
                // unchanged.
                if (isLoadMore) {
                    pageNow--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Ends whichever spinner matches the request kind, whether the call succeeded or
                // failed.
                if (isLoadMore)
                    mRecyclerView.loadMoreComplete();
                else
                    mRecyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(UserIntegralListVo circles) {
                if (isLoadMore)
                    adapter.appendIntegralList(circles.data);
                else
                    adapter.setIntegralList(circles.data);
                // With pageSize 10, a page of 7 records marks the end and shows layout02. A page
                // of 10 keeps layout01 and expects more.
                if (circles.data.size() < pageSize) {
                    UserIntegralActivity.this.isLoadMore = false;
                    layout01.setVisibility(View.GONE);
                    layout02.setVisibility(View.VISIBLE);
                } else {
                    UserIntegralActivity.this.isLoadMore = true;
                    layout02.setVisibility(View.GONE);
                    layout01.setVisibility(View.VISIBLE);
                    mRecyclerView.loadMoreComplete();
                }

                // An empty page opens the no-data dialog only on a refresh. An empty load-more
                // just shows the end footer, since 0 is below pageSize.
                if (circles.data.size() <= 0) {
                    if (!isLoadMore) {
                        UserIntegralActivity.this.dialog.showNoData();
                    }
                }
            }
        });
    }

    public void http() {
        // Failures are ignored here, so the balance text keeps whatever it showed before.
        ButterflyApi.loadUserProfile(aty, new HttpAppArrayCallBcak<BalanceAndPointsVo>(BalanceAndPointsVo.class, aty) {
            @Override
            public void onFailures(int errorCode, String message) {
            }

            @Override
            public void onSuccess(BalanceAndPointsVo balanceAndPointsVo) {
                // Any exception while reading data.integral is printed, and the text is left
                // unchanged.
                try {
                    mTxtIntegral.setText(String.valueOf(balanceAndPointsVo.data.integral));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mTxtRightName.setVisibility(View.VISIBLE);
        mTopname.setText("我的积分");
        mTxtRightName.setText("积分规则");

        adapter = new UserIntegralAdapter(data, aty);
        // Inflated with no parent, so its layout params are set here: full width, 40 dp tall,
        // centred.
        View work = LayoutInflater.from(aty).inflate(R.layout.add, null);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(aty, 40.0f));
        layoutParam.gravity = Gravity.CENTER;
        work.setLayoutParams(layoutParam);
        // Keeps both footer views so each page result can toggle them.
        layout01 = (LinearLayout) work.findViewById(R.id.layout01);
        layout02 = (TextView) work.findViewById(R.id.layout02);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
        // The adapter is set before the footer and listener are added, and the first load follows
        // only once the list is fully wired.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addFootView(work);
        mRecyclerView.setLoadingListener(new IntegralPagingListener(this));

        // The first page loads as a refresh, so it replaces the empty starting list.
        HttpIntegral(false);

        http();
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_userintegral);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {

            case R.id.img_btn_back:
                finish();
                break;
            case R.id.text_topname_right:
                // Opens the rules page, passing its title and address as extras.
                Intent intent = new Intent(aty, WebActivity.class);
                intent.putExtra("name", "积分规则");
                intent.putExtra("urls", "http://www.app-host.example/admin/view/billH5/integral.html");
                startActivity(intent);
                break;
            case R.id.btn_xf:
                // This button only shows a single-button notice dialog, with
                // IntegralDialogCallback as its callback.
                new MessageDialog(aty, new IntegralDialogCallback(this)).showMessageWithButton("此功能正在开发中，敬请期待~~", "确定");
                break;


        }
    }

    @Override
    public void onStop() {
        // Reports the start and stop to the performance-monitoring agent under the simple class
        // name before calling the superclass.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass()
                .getSimpleName());
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass()
                .getSimpleName());
        super.onStart();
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

}
