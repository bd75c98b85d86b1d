/*
 * Lists the user's bound devices in a vertical pull-to-refresh list and links to the device
 * binding and purchase screens. The list is fetched through ButterflyApi.loadAddressList in
 * onResume, so it is refreshed each time the screen returns to the front. MyEquipmentListCallback
 * then fills the adapter or shows the empty layout. HttpchBd sends ButterflyApi.unbindDevice with
 * a code and a MAC, and MyEquipmentBindCallback reloads the list on success. The loading field
 * decides whether startAnim, stopAnim and error change the views.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.MyEquipmentAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.MyEquipmentListVo;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 我的设备
 * 
 *
 */
@NBSInstrumented
public class MyEquipmentActivity extends BaseActivity implements TraceFieldInterface {
	@BindView(id = R.id.recyclerview_myequipment)
	public XRecyclerView mRecyclerView;
	@BindView(id = R.id.text_topname)
	public TextView mTopname;
	@BindView(id = R.id.layout_error)
	public LinearLayout mLayoutError;// 错误界面
	/**
	 * Layout shown instead of the list when the server returns no data. It is hidden at start.
	 */
	@BindView(id = R.id.layout01)
	public LinearLayout mLayout01;
	@BindView(id = R.id.text_topname_right, click = true)
	public TextView mTopRight;// 购买设备
	@BindView(id = R.id.img_red_task, click = true)
	public ImageView mImgRedTask;
	@BindView(id = R.id.btn_equipmentbinding, click = true)
	public Button mBtnEquipmentBinding;// 去设备绑定按钮
	@BindView(id = R.id.btn_again_loading, click = true)
	public Button mBtnAgainLoading;// 重新加载按钮
	@BindView(id = R.id.img_btn_back, click = true)
	public LinearLayout back;

	/**
	 * Only 1 and 3 are tested here: startAnim and stopAnim act at 1, and error at 3.
	 * MyEquipmentBindCallback sets 2, so the reload after an unbind keeps the list on screen
	 * without the dialog.
	 */
	int loading = 1;// 1.代表正在加载，2代表加载成功，3代表加载失败
	private LinearLayout layout01;
	private TextView layout02;
	MyEquipmentAdapter adapter;
	/**
	 * Points at the instance whose setRootView ran most recently.
	 */
	public static MyEquipmentActivity activity=null;

	@Override
	public void setRootView() {
		super.setRootView();
		activity=this;
		setContentView(R.layout.activity_myequipment);
	}

	/**
	 * Created with the field initializers, so it exists before initWidget hands it to the adapter.
	 */
	Handler handler = new MyEquipmentHandler(this);

	@Override
	public void initWidget() {
		super.initWidget();
		mLayout01.setVisibility(View.GONE);
		mTopRight.setVisibility(View.VISIBLE);
		mTopname.setText("我的设备");
		mTopRight.setText("购买设备");
		LinearLayoutManager layoutManager = new LinearLayoutManager(aty);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView
				.setLoadingMoreProgressStyle(25);
		mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
		mRecyclerView.setLoadingListener(new MyEquipmentRefreshListener(this));
		adapter = new MyEquipmentAdapter(aty, handler);
		mRecyclerView.setAdapter(adapter);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on first display, which is why initWidget starts no request of its own.
		HttpBdList();
	}

	/**
	 * 错误界面
	 */
	final void error() {
		// Does nothing unless loading is 3, and dismisses the dialog itself because stopAnim skips
		// that at 3.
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
		// At loading 2 this leaves visibility alone. MyEquipmentListCallback's onSuccess sets the
		// list and empty-layout visibility itself.
		if (loading == 1) {
			dialog.dismiss();
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设备列表
	 */
	public void HttpBdList() {
		startAnim();
		ButterflyApi.loadAddressList(new MyEquipmentListCallback(this,
				MyEquipmentListVo.class, aty));
	}

	/**
	 * 设备绑定请求，成功后刷新列表
	 */
	public void HttpchBd(String facilityCode, String facilityMac) {
		// A failure only shows a toast and leaves the list as it is.
		ButterflyApi.unbindDevice(facilityCode, facilityMac, new MyEquipmentBindCallback(this, Object.class,
				aty));
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Stays null for back and retry, so only the binding and purchase cases start an activity
		// below.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_equipmentbinding:// 去绑定设备按钮
			intent = new Intent(aty, EquipmentBindingActivity.class);
			break;
		case R.id.img_btn_back:// 头部返回按钮
			finish();
			break;
		case R.id.text_topname_right:// 购买设备
		
			intent = new Intent(aty, PurchaseEquipmentActivity.class);
			// The extra type 3 is handed to PurchaseEquipmentActivity as is.
			intent.putExtra("type", 3);
			break;
		case R.id.btn_again_loading:// 错误界面
			// Back to 1 so startAnim hides the error view and shows the dialog again.
			loading = 1;
			HttpBdList();
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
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
