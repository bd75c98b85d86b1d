/*
 * Lets the user create a new circle or edit the current one, depending on the integer "type" extra
 * (1 creates, 0 edits) that setRootView stores in Type. initWidget lays out the screen for that
 * mode, and in edit mode it fills the locked name, the intro and the icon from MyQuanPrefs. The
 * photo flow runs through onActivityResult: camera and gallery results are sent to cropping, and
 * the cropped file is handed to httpImage for upload. UserUrl is the icon value that http() or
 * HttpQuanUpdate sends when the submit button is pressed. After a successful save, both paths
 * write MyQuanPrefs and/or RefreshPrefs flags and then finish the activity.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.FileUploadHelper;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.dialog.PhotoPickerDialog;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.mob.ThreeLevelVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MediaUtils;
import com.example.butterflys.butterflys.utils.PhotoUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

import org.kymjs.kjframe.ui.BindView;

/**
 * 创建圈圈
 * */
@NBSInstrumented
public class EstablishQuanActivity extends BaseActivity {
	// 返回按钮
	@BindView(id = R.id.img_btn_back, click = true)
	public LinearLayout back;
	@BindView(id = R.id.text_topname, click = true)
	public TextView mTopname;
	// 上传图片
	@BindView(id = R.id.btn_img_head,click = true)
	public LinearLayout mBtnImgHead;
	/**
	 * Circle name; in edit mode it is filled from prefs and cannot be edited.
	 */
	@BindView(id = R.id.edit_establish)
	public EditText mEditestablish;
	@BindView(id = R.id.edit_brief_introduction)
	public EditText mEditbriefintroduction;
	/**
	 * Required in create mode only; http() stops with toast11 when it is empty.
	 */
	@BindView(id = R.id.edit_number)
	public EditText mEditNumber;// 口令
	// 获取认证码
	@BindView(id = R.id.btn_hqqfrzm, click = true)
	public TextView mBtnHqqfrzm;

	/**
	 * Shown only in create mode.
	 */
	@BindView(id = R.id.img_bl_head)
	public ImageView mImgBlHead;
	/**
	 * Shown only in edit mode, where it displays the stored circle icon through Fresco.
	 */
	@BindView(id = R.id.establish_img)
	public SimpleDraweeView mImgestablish;
	// 创建圈圈
	@BindView(id = R.id.btn_establish, click = true)
	public Button mBtnestablish;

	/**
	 * 1 means create and 0 means edit; a missing extra gives -1, and then neither mode's layout or
	 * submit branch runs.
	 */
	private int Type;

	@BindView(id=R.id.layout_authentication_codes)
	public LinearLayout mLayoutAuthenticationCodes;
	
	// 返回的路径
	private ThreeLevelVo vo = null;
	/**
	 * Icon value sent with both requests; in create mode it must be non-empty before http() will
	 * submit.
	 */
	String UserUrl = "";// 定义头像路径
	
	@Override
	public void setRootView() {
		super.setRootView();
		Intent mIntent = getIntent();
		// Type is read here, and both initWidget and widgetClick branch on it.
		Type = mIntent.getIntExtra("type", -1);
		setContentView(R.layout.activity_establish_quan);
	}

	public void photoDialog() {
		// The picker gets a listener bound to this activity; the camera, gallery and crop results
		// come back through onActivityResult.
		PhotoPickerDialog photoPickerDialog = new PhotoPickerDialog(aty, new EstablishQuanPickListener(this));
		photoPickerDialog.showPhotoPicker();
	}

	@Override
	public void initWidget() {
		super.initWidget();

		if (Type == 1) {
			mTopname.setText(getResources().getString(R.string.top_name_cjqq));
			// 显示布局
			mImgBlHead.setVisibility(View.VISIBLE);
			mImgestablish.setVisibility(View.GONE);
			// In create mode the code field gets its own input type, while the edit branch hides
			// the code controls.
			mEditNumber.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		} else if (Type == 0) {
			mImgBlHead.setVisibility(View.GONE);
			mImgestablish.setVisibility(View.VISIBLE);
			mBtnHqqfrzm.setVisibility(View.GONE);
			mLayoutAuthenticationCodes.setVisibility(View.GONE);

			// 名字不可编辑
			mEditestablish.setEnabled(false);
			mEditestablish.setFocusable(false);

			// 获取圈名称及简介
			mEditestablish.setText(MyQuanPrefs.getCircleName());
			mEditbriefintroduction.setText(MyQuanPrefs.getCircleIntro());

			mTopname.setText(getResources().getString(R.string.top_name_bjqq));

			// Seeding UserUrl with the stored icon means an edit without a new photo resends the
			// existing icon.
			UserUrl = MyQuanPrefs.getCircleIcon();
			FrescoImageUtils.loadImage(mImgestablish, UserUrl);

		}
	}

	@Override
	protected void onResume(){
		super.onResume();

	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.img_btn_back:
			finish();
			break;

		case R.id.btn_img_head:

			photoDialog();

			break;
		case R.id.btn_establish:

			// A Type of -1 matches neither branch, so the submit button does nothing.
			if (Type == 1) {
				http();
			} else if (Type == 0) {

				HttpQuanUpdate();
			}

			break;
		case R.id.btn_hqqfrzm:
			// Opens the screen for getting an authentication code; this button is hidden in edit
			// mode.
			Intent intent =new Intent(aty,AccessAuthenticationCodesActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 编辑圈圈
	 */
	public void HttpQuanUpdate() {

		final String title = mEditestablish.getText().toString();
		final String des = mEditbriefintroduction.getText().toString();
		// Only the intro is checked here, and only for emptiness; the 10-character minimum that
		// http() enforces does not apply to edits.
		if (TextUtils.isEmpty(des)) {
			ToastUtils.showToast(this, R.string.activity_establish_quan_toast08);
		} else {

			// Sends the stored MyQuanPrefs id along with fixed empty strings and 0 for the
			// remaining arguments.
			ButterflyApi.updateCircleInfo(UserUrl, title, des, MyQuanPrefs.getId(), "", "", "", 0, new HttpAppObjectCallBcak<Object>(Object.class, aty, getResources().getString(R.string.activity_establish_quan_post02)) {
				@Override
				public void onSuccess(Object t) {
					// 保存数据到sp里面
					MyQuanPrefs.setCircleIcon(UserUrl);
					MyQuanPrefs.setCircleName(title);
					MyQuanPrefs.setCircleIntro(des);

					ToastUtils.showToast(aty, R.string.activity_establish_quan_toast10);
					// 刷新我的圈圈
					RefreshPrefs.setRefreshMyQuan(true);
					// The activity finishes only after the refresh flag is set, so the my-circles
					// screen reloads when it is shown.
					finish();
				}
				@Override
				public void onFailures(int errorNo, String strMsg) {
					ToastUtils.showToastMessage(aty, strMsg);
				};

			});
		}
	}

	/**
	 * 创建圈圈
	 * */
	public void http() {
		// Checks run in a fixed order (icon, name, intro, intro length, code) and only the first
		// failure is shown; for example, an intro of "abc" (3 characters) passes the empty check
		// and stops at toast05.
		String title = mEditestablish.getText().toString();
		String des = mEditbriefintroduction.getText().toString();

		if (TextUtils.isEmpty(UserUrl)) {
			ToastUtils.showToast(aty, R.string.activity_establish_quan_toast02);
		} else if (TextUtils.isEmpty(title)) {
			ToastUtils.showToast(aty, R.string.activity_establish_quan_toast03);
		} else if (TextUtils.isEmpty(des)) {
			ToastUtils.showToast(aty, R.string.activity_establish_quan_toast04);
		} else if (des.length() < 10) {
			ToastUtils.showToast(aty, R.string.activity_establish_quan_toast05);
		} else {
			String Code = mEditNumber.getText().toString();
			if (TextUtils.isEmpty(Code)) {
				ToastUtils.showToast(aty, R.string.activity_establish_quan_toast11);
			} else {

				// Argument order is name, intro, three empty strings, icon, 0 and the code.
				ButterflyApi.createCircle(title, 	des,"", "", "", 	UserUrl,0, Code, new HttpAppObjectCallBcak<SelectMyQuanVo>(SelectMyQuanVo.class, this, getResources().getString(R.string.activity_establish_quan_post01)) {

					@Override
					public void onFailures(int errorNo, String strMsg) {
						ToastUtils.showToastMessage(EstablishQuanActivity.this, strMsg);
					}

					@Override
					public void onSuccess(SelectMyQuanVo vo) {
						ToastUtils.showToast(aty, R.string.activity_establish_quan_toast07);
						// 创建成功刷新我的圈圈，领地，主页

						if (vo == null) {
							finish();
						} else {
							// Caches the new circle locally, together with the current value from
							// MyQuanPrefs.getRCont().
							MyQuanPrefs.saveCircle(vo, MyQuanPrefs.getRCont());

							// Flags the my-circles, territory and main circle screens so each
							// reloads.
							RefreshPrefs.setRefreshMyQuan(true);
							RefreshPrefs.setRefreshTerritory(true);
							RefreshPrefs.setRefreshMainquan(true);
							finish();
						}

					}
				});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera, gallery or crop result falls to default and is ignored.
		switch (resultCode) {
		case RESULT_OK:
			// When the SD card is unavailable, even a successful result is dropped.
			if (PhotoUtils.isSdCardAvailable()) {
				// 拍照返回
				if (requestCode == 11) {
					// 如果返回数据
					if (!TextUtils.isEmpty(PhotoUtils.tempPhotoPath)) {
						File temp = new File(PhotoUtils.tempPhotoPath);
						Uri fileUri = Uri.fromFile(temp);
						// 打开图片裁剪页面
						PhotoUtils.startPhotoCrop(aty, fileUri);
					}
				// 相册返回
				} else if (13 == requestCode) {
					// Any exception from resolving the gallery Uri is logged and the result is
					// dropped.
					try {
						Uri uri = data.getData();
						if (uri != null) {
							String path = MediaUtils.getPathFromUri(aty, uri);
							// A Uri that cannot be resolved to a file path shows toast01 instead
							// of opening the crop screen.
							if (!TextUtils.isEmpty(path)) {
								// 打开图片裁剪页面
								PhotoUtils.startPhotoCrop(aty, Uri.fromFile(new File(path)));
							} else {
								ToastUtils.showToast(aty,R.string.activity_establish_quan_toast01);
							}
						}
					} catch (Exception ex) {
						Log.e("ReleaseActivity", ex.getMessage());
						ex.printStackTrace();
					}
				// 裁剪返回
				} else if (12 == requestCode) {
					// After cropping, the file at PhotoUtils.tempPhotoPath is the one that gets
					// uploaded.
					if (!TextUtils.isEmpty(PhotoUtils.tempPhotoPath)) {
						Log.e("ccc", PhotoUtils.tempPhotoPath);
						// 上传文件
						httpImage(PhotoUtils.tempPhotoPath);
					}

				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 上传文件
	 * 
	 * */
	public void httpImage(String url) {
		File mfile = new File(url);
		// Uploads with type code 2; the outcome is handled by EstablishQuanUploadCallback, which
		// holds this activity.
		FileUploadHelper.uploadFileWithType(aty, mfile, 2, new EstablishQuanUploadCallback(this));

	}
	
	/**
	 * Each of these lifecycle overrides reports the activity's simple class name to the tracing
	 * agent and then calls super.
	 */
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
