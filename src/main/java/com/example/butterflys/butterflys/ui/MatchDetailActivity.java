/*
 * Opens a detail screen for one YuebaVo passed in the launching intent. The item's competition
 * name becomes the title, and a single MatchTab02 fragment is shown in a ViewPager. The item and
 * an int type from the intent are copied into the fragment's argument bundle under the same keys,
 * "vo" and "type". setRootView reads the item, and initWidget needs it already set. The lifecycle
 * overrides only add NBS tracing before super.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FragmentListPagerAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.fragment.MatchTab02;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 比赛类型详情页
 *
 */
@NBSInstrumented
public class MatchDetailActivity extends BaseActivity implements TraceFieldInterface {
	@BindView(id = R.id.layout_top)
	public LinearLayout layout_top;
	@BindView(id = R.id.text_topname)
	public TextView mTopname;
	@BindView(id = R.id.view_page)
	public ViewPager mViewPage;// fragment
	@BindView(id = R.id.img_btn_back, click = true)
	public LinearLayout back;
	private List<String> title = Arrays.asList("详情", "聊天");// 页面标题
	private YuebaVo vo;

	@Override
	public void setRootView() {
		super.setRootView();
		// The intent must carry a YuebaVo under "vo", since initWidget dereferences it for the
		// title.
		vo = (YuebaVo) getIntent().getSerializableExtra("vo");
		setContentView(R.layout.activity_macthdetail);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Defaults to -1 when the intent has no "type" extra, and is passed on unchanged.
		int type = getIntent().getIntExtra("type", -1);

		Bundle bundle = new Bundle();
		bundle.putSerializable("vo", vo);
		bundle.putInt("type", type);

		mTopname.setText(vo.competition_name);
		
		List<Fragment> fragmentList = new ArrayList<>();// 创建fragment的集合
		Fragment mTab02 = new MatchTab02();
		mTab02.setArguments(bundle);
		fragmentList.add(mTab02);		
		FragmentListPagerAdapter fragmentAdapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), fragmentList);
		mViewPage.setAdapter(fragmentAdapter);		
		// Keeps up to title.size(), here 2, pages on each side of the current one alive.
		mViewPage.setOffscreenPageLimit(title.size());

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		// Closes this screen.
		case R.id.img_btn_back:// 头部左边点击事件
			finish();
			break;
		default:
			break;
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
}
