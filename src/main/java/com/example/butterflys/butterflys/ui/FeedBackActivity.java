/*
 * Collects free-text feedback and submits it through ButterflyApi.submitFeedback. Empty input is
 * rejected with a toast before any request is made. On success the field is cleared, a toast is
 * shown, and message 0 is posted to handler with a one-second delay. Lifecycle overrides report
 * the activity to the tracing agent.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 意见反馈
 * */
@NBSInstrumented
public class FeedBackActivity extends BaseActivity {

	// 编辑框
	@BindView(id=R.id.edit_feedback)
	public EditText mEditFeedback;
	// 提交
	@BindView(id=R.id.btn_feedback,click=true)
	public Button mBtnFeedback;

	// 顶部条
	@BindView(id=R.id.text_topname)
	public TextView mTopname;
	@BindView(id=R.id.img_btn_back,click=true) 
	public LinearLayout back; 
	

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The title is a literal string, not a string resource.
		mTopname.setText("意见反馈");
	}

	/**
	 * 上传意见
	 * */
	private void http() {

		// The text is not trimmed, so input made only of whitespace passes the emptiness check and
		// is submitted.
		String content = mEditFeedback.getText().toString();

		if (TextUtils.isEmpty(content)) {

			ToastUtils.showToastMessage(aty, "您还没有填写您的意见");

		} else {

			// The third argument is the progress message handed to the callback.
			ButterflyApi.submitFeedback(aty, content, new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在提交中...") {

						@Override
						public void onSuccess(Object t) {
							// Clearing the field means a second tap does not resubmit the same
							// text; it hits the empty check instead.
							mEditFeedback.setText("");
							// 成功
							ToastUtils.showToastMessage(aty, "提交成功");
							// 延迟一秒执行
							handler.sendEmptyMessageDelayed(0, 1000);

						}

						@Override
						public void onFailures(int errorNo, String strMsg) {
							ToastUtils.showToastMessage(aty, strMsg);
						}
					});
		}
	}

	/**
	 * Created with this activity; it receives the delayed message 0 posted after a successful
	 * submit.
	 */
	Handler handler = new FeedBackFinishHandler(this);

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		
		case R.id.img_btn_back:
			finish();
			break;
		case R.id.btn_feedback:

			http();

			break;

		default:
			break;
		}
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
