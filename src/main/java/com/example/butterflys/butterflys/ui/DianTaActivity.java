/*
 * Composes a private message to one user. setRootView reads the target's "userId" and "userName"
 * from the launching intent, and initWidget shows the name in the title. The right-hand "发表"
 * button sends the typed text through ButterflyApi.replyToPost. SendMessageCallback reports the
 * result and closes the screen on success.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class DianTaActivity extends BaseActivity implements TraceFieldInterface {

	@BindView(id = R.id.text_topname)
	public TextView mTopname;

	@BindView(id = R.id.img_btn_back, click = true)
	public LinearLayout back;

	@BindView(id = R.id.text_topname_right, click = true)
	public TextView mTopRightname;

	@BindView(id = R.id.edit_sidian)
	public EditText mEditSiDian;

	/**
	 * Target user from the "userId" extra, or 0 when that extra is absent.
	 */
	private int userId;
	
	/**
	 * Package-visible so SendMessageCallback can use it in its success toast.
	 */
	String userName;


	/*------------------------Http发送私信-------------------------------*/
	public void HttpSiDian(String msg) {
		
		// Sends the text with the target userId and an empty third argument; the reply is handled
		// by SendMessageCallback.
		ButterflyApi.replyToPost(msg, userId, "",new SendMessageCallback(DianTaActivity.this, 
				Object.class, aty,"正在发送私点消息"));
		
	}

	@Override
	public void initWidget() {
		super.initWidget();
		mTopRightname.setVisibility(View.VISIBLE);
		mTopRightname.setText("发表");
		mTopname.setText("⊙" + userName);

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.img_btn_back:
			finish();
			break;
		// 发表
		case R.id.text_topname_right:
			String strSiDian = mEditSiDian.getText().toString();
			// Empty text gets a toast and nothing is sent. Text made only of spaces is not empty,
			// so it is sent.
			if (TextUtils.isEmpty(strSiDian)) {
				ToastUtils.showToastMessage(aty, "您还没有输入私点内容");
				return;
			}
			HttpSiDian(strSiDian);
			break;

		default:
			break;
		}

	}

	@Override
	public void setRootView() {
		super.setRootView();
		// Extras are read here; the title built in initWidget depends on userName already being
		// set.
		userId = getIntent().getIntExtra("userId", 0);
		userName = getIntent().getStringExtra("userName");
		setContentView(R.layout.activity_dianta);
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
