/*
 * Shows a paged two-column grid of YuebaVo items in a pull-to-refresh list with a footer, loaded
 * through ButterflyApi.loadActivityList. initWidget builds the adapter, the footer and the list,
 * then asks for the first page. MatchListCallback then does three things: it replaces or appends
 * the rows, switches the footer, and calls back into stopAnim or error. The loading field gates
 * every view switch. At 1 a dialog covers the screen while a request runs, and at 3 the error view
 * stays up. MatchListCallback writes the package-private fields pageNow, isLoadMore, loading and
 * the footer views directly.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.DotIndicatorAdapter;
import com.example.butterflys.butterflys.adapter.ImageAdapter;
import com.example.butterflys.butterflys.adapter.MatchListAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.YuebaListVo;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 比赛列表
 *
 */
@NBSInstrumented
public class MatchActivity extends BaseActivity implements TraceFieldInterface {
	/**
	 * KJFrame binds each annotated field to its view id, and the views marked click = true have
	 * their taps handled in widgetClick.
	 */
	@BindView(id = R.id.recyclerview_match)
	public XRecyclerView mRecyclerView;
	@BindView(id = R.id.text_topname)
	public TextView mTopname;
	@BindView(id = R.id.layout_error)
	public LinearLayout mLayoutError;// 错误界面
	@BindView(id = R.id.btn_again_loading, click = true)
	public Button mBtnAgainLoading;// 重新加载按钮
	@BindView(id = R.id.img_btn_back, click = true)
	public LinearLayout back;
	LinearLayout layout01;// 添加的加载更多的布局
	TextView layout02;// 添加的已经显示全部的布局
	MatchListAdapter matchadapter;
	/**
	 * Only 1 and 3 are tested here. startAnim and stopAnim act only at 1, and error only at 3, so
	 * after a failure both stay silent until the retry button sets 1 again.
	 */
	int loading = 1;// 1.代表正在加载，2代表加载成功，3代表加载失败
	public List<YuebaVo> data = new ArrayList<YuebaVo>();
	/**
	 * MatchListCallback compares each returned page against this size. Fewer rows, e.g. 7 of 10,
	 * means the end of the list was reached.
	 */
	int pageSize = 10;// 加载几条
	int pageNow = 1;// 第几页
	/**
	 * Cleared by MatchListCallback when a short page arrives and set again on a full one.
	 */
	boolean isLoadMore = true;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_macth);
	}

	private DotIndicatorAdapter gridAdapter;
	private ImageAdapter imageAdapter;

	@Override
	public void initWidget() {
		super.initWidget();

		mTopname.setText("公众号圈");
		matchadapter = new MatchListAdapter(data, aty, (int) 0);
		// 加载底部布局，添加为footer
		View view = LayoutInflater.from(aty).inflate(R.layout.add, null);
		// The footer is full width and 40 dp tall, converted to pixels for the current screen
		// density.
		LayoutParams h = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(aty, 40.0F));
		h.gravity = Gravity.CENTER;

		view.setLayoutParams(h);
		layout01 = (LinearLayout) view.findViewById(R.id.layout01);
		layout02 = (TextView) view.findViewById(R.id.layout02);

		GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);// 两列网格
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView
				.setLoadingMoreProgressStyle(25);
		mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
		mRecyclerView.setAdapter(matchadapter);
		// The footer holds both layout01 and layout02, and MatchListCallback shows one and hides
		// the other.
		mRecyclerView.addFootView(view);

		mRecyclerView.setLoadingListener(new MatchRefreshListener(this));

		// The first page is requested with fromLoadMore false, so the adapter's list is replaced
		// rather than appended.
		httpGridview(false);

	}

	/**
	 * 错误界面
	 */
	final void error() {
		// Does nothing unless loading is 3. It dismisses the dialog itself because stopAnim will
		// not while loading is 3.
		if (loading == 3) {
			dialog.dismiss();
			mRecyclerView.setVisibility(View.GONE);
			mLayoutError.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 开始动画
	 */
	private void startAnim() {
		// Hides both the list and the error view, so a retry from the error screen shows only the
		// dialog.
		if (loading == 1) {
			dialog.show();
			mRecyclerView.setVisibility(View.GONE);
			mLayoutError.setVisibility(View.GONE);
		}
	}

	/**
	 * 停止动画
	 */
	final void stopAnim() {
		// At loading 3 the error view shown by error() stays, since this does not bring the list
		// back.
		if (loading == 1) {
			dialog.dismiss();
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 公众号圈
	 * 
	 * @param fromLoadMore true 时追加数据，false 时替换数据
	 */
	public void httpGridview(final boolean fromLoadMore) {
		// At loading 1 this shows the dialog and hides the list before the request starts. The
		// callback created here remembers fromLoadMore to choose between append and replace.
		startAnim();
		ButterflyApi.loadActivityList(aty, pageSize, pageNow,
				new MatchListCallback(this, YuebaListVo.class, aty, fromLoadMore));

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);

		switch (v.getId()) {

		case R.id.img_btn_back:// 头部返回按钮
			finish();
			break;
		case R.id.btn_again_loading:// 错误界面
			// Reset to 1 first so startAnim hides the error view and the later stopAnim shows the
			// list again.
			loading = 1;
			httpGridview(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// Each lifecycle hook reports the activity name to the NBS agent before calling super.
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
