/*
 * Shows two swipeable pages, SiDianFragment first and DianDianFragment second, with a radio group
 * acting as tabs above them. initWidget builds the pager adapter and links tabs and pages both
 * ways: checking a radio button moves the pager through onCheckedChanged, and page swipes go to
 * DianDianPageChangeListener, which is given this activity. The back area finishes the activity.
 * Each lifecycle override reports create, resume, start or stop to the tracing agent before
 * calling the base class.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FragmentListPagerAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.fragment.DianDianFragment;
import com.example.butterflys.butterflys.fragment.SiDianFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class DianDianActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TraceFieldInterface {
	
     @BindView(id=R.id.radio_group)
	 public RadioGroup mRadioGroup;
     @BindView(id=R.id.radio_button01)
	 public RadioButton mRadioButton01;
     @BindView(id=R.id.radio_button03)
	 public RadioButton mRadioButton03;
     @BindView(id=R.id.id_content)
	 public ViewPager viewPager;
     @BindView(id=R.id.text_topname)
     public TextView mTopname;  
	 @BindView(id=R.id.img_btn_back,click =true)
	 public LinearLayout back;
	
	

	@Override
	public void initWidget() {
		super.initWidget();
		mTopname.setText("点点");
		/*--- 点点RadioGroup标题 ---*/
		mRadioGroup.setOnCheckedChangeListener(this);
		/*--- 初始化ViewPage的adpter  ---*/
		List<Fragment> fragments = new ArrayList<Fragment>();
		// List order fixes the page indexes that onCheckedChanged uses: 0 is SiDianFragment and 1
		// is DianDianFragment.
		fragments.add(new SiDianFragment());//私点
		fragments.add(new DianDianFragment());//点点
		FragmentListPagerAdapter adapter= new FragmentListPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// With two fragments the limit is 2, so both pages stay alive and switching tabs does not
		// rebuild the other one.
		viewPager.setOffscreenPageLimit(fragments.size());/*--- ViewPager设置过度个数 ---*/
		viewPager.setOnPageChangeListener(new DianDianPageChangeListener(DianDianActivity.this));
		
		
	}
	


	
	/**
	 * 选择按钮
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The id is read back from mRadioGroup rather than taken from checkedId; both agree
		// because this listener is registered only on that group. If the fragment list in
		// initWidget is reordered, this mapping must change with it.
		switch (mRadioGroup.getCheckedRadioButtonId()) {
		case R.id.radio_button01:
			viewPager.setCurrentItem(0);
			break;
		case R.id.radio_button03:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.img_btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_diandian);
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// Each tracing hook passes the simple class name to the agent before the base lifecycle
		// call runs.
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
