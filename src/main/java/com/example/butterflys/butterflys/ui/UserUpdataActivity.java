/*
 * Lets the user edit their nickname, avatar and gender, where each field may be changed only once.
 * setRootView reads the profile from the "data" extra. initWidget fills the screen from
 * LoginPrefs, and the profile's change counters decide which fields stay editable, both there and
 * in widgetClick. The fields name, sex and UserUrl hold the values to submit. The submit button
 * compares them with LoginPrefs and asks for confirmation, and http() sends them and writes them
 * back to LoginPrefs on success. Avatar edits run camera or album, then crop, then upload through
 * onActivityResult.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.dialog.PhotoPickerDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.FileUploadHelper;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.LoginVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MediaUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.PhotoUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;

/**
 * 修改个人资料界面
 */
@NBSInstrumented
public class UserUpdataActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;

    @BindView(id = R.id.text_topname_right, click = true)
    public TextView mTopRightname;

    @BindView(id = R.id.text_topname, click = true)
    public TextView mTopname;
    @BindView(id = R.id.txt_sex)
    public TextView txt_sex;

    @BindView(id = R.id.btn_img_head, click = true)
    public LinearLayout mBtnImgHead;
    @BindView(id = R.id.btn_img_sex, click = true)
    public LinearLayout btn_img_sex;
    @BindView(id = R.id.user_establish_img)
    public SimpleDraweeView mImgestablish;

    @BindView(id = R.id.edit_username)
    public EditText mEditUserName;
    /**
     * Profile passed by the caller; initWidget and widgetClick dereference it, so the "data" extra
     * must be present. A changeUname, changeIcon or changeSex value above zero locks that field.
     */
    LoginVo data;

    String name;
    /**
     * Gender to submit: 0 for female, 1 otherwise; it keeps -1 only until initWidget runs.
     */
    int sex = -1;

    /**
     * Avatar URL to submit; it starts as the stored icon, and submission compares it with
     * LoginPrefs.getIcon() to detect a change.
     */
    String UserUrl = "";

    @Override
    public void setRootView() {
        super.setRootView();
        // Read before the layout is set so that the later setup and click handlers can consult the
        // change counters.
        data = (LoginVo) getIntent().getSerializableExtra("data");
        setContentView(R.layout.activity_user_updata);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("编辑个人资料");
        mEditUserName.setText(LoginPrefs.getUname());
        UserUrl = LoginPrefs.getIcon();
        mTopRightname.setVisibility(View.VISIBLE);
        mTopRightname.setText("提交");
        FrescoImageUtils.loadImageOrDefault(mImgestablish, UserUrl, LoginPrefs.getSexValue());
        // Any stored value other than 0 maps to 1; e.g. a stored 2 shows 男 and sets sex to 1, so
        // submit then sees a difference and shows the confirmation dialog.
        if (LoginPrefs.getSexValue() == 0) {
            txt_sex.setText("女");
            sex = 0;
        } else {
            txt_sex.setText("男");
            sex = 1;
        }
        // Only the nickname is locked up front; the avatar and gender locks are checked when their
        // rows are tapped.
        if (data.changeUname > 0) {
            //状态，昵称是否修改过,修改过则不能修改
            mEditUserName.setFocusable(false);//设置成不能获取焦点
            mEditUserName.setInputType(InputType.TYPE_NULL);//也叫inputType="none",设置成输入类型为none,利用多种输入类型解决
        }
        // The listener is attached even when the box is locked, so taps still reach
        // UserUpdateClickListener.
        mEditUserName.setOnClickListener(new UserUpdateClickListener(this));

        ButterflyApi.loadCurrentUser(new HttpCallBack() { // 请求服务器返回用户数据
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    /**
     * Opens the gender picker; SexPickerCallback gets this activity so it can act on the choice.
     */
    public void SexDialog() {
        PhotoPickerDialog dialog = new PhotoPickerDialog(aty, new SexPickerCallback(this));
        dialog.showGenderPicker();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_img_head:
                if (data.changeIcon > 0) {
                    ToastUtils.showToastMessage(aty, "该信息已修改过，暂无法修改");
                } else {
                    photoDialog();
                }
                break;
            case R.id.btn_img_sex:
                if (data.changeSex > 0) {
                    ToastUtils.showToastMessage(aty, "该信息已修改过，暂无法修改");
                } else {
                    SexDialog();
                }
                break;
            case R.id.text_topname_right:  //修改后信息
                name = mEditUserName.getText().toString();
                // An empty box falls back to the stored nickname, so clearing the text keeps the
                // old name rather than submitting "".
                if (TextUtils.isEmpty(name)) {
                    name = LoginPrefs.getUname();
                }
                // Any character that removeSpecialChars strips makes the two strings differ, which
                // rejects the name before any other check.
                if (!name.equals(MiscUtils.removeSpecialChars(name))) {
                    ToastUtils.showToastMessage(aty, "昵称中包含非法字符，只能使用中英文、数字或组合");
                } else if (UserUrl.equals(LoginPrefs.getIcon()) && sex == LoginPrefs.getSexValue()
                        && name.equals(LoginPrefs.getUname())) {
                    // Name, avatar and gender all match what is stored, so the screen closes
                    // without a server call.
                    finish();
                } else {
                    // Confirmation is asked first because every field can be changed only once;
                    // UserUpdateDialogCallback gets this activity to continue the save.
                    MessageDialog messageDialog = new MessageDialog(aty, new UserUpdateDialogCallback(this));
                    messageDialog.showMessage("所有信息均只能修改一次，确认修改？");

                }
                break;
        }
    }

    /**
     * Sends the collected name, sex and UserUrl, with an empty string as the second argument. On
     * success they are copied into LoginPrefs so the next edit screen and the unchanged-check
     * start from the new values.
     */
    public void http() {
        ButterflyApi.updateUserProfile(UserUrl, "", name, sex, new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在保存用户信息...") {
            @Override
            public void onSuccess(Object obj) {
                LoginPrefs.saveUname(name);
                LoginPrefs.saveLoginIcon(UserUrl);
                LoginPrefs.saveSex(sex);
                ToastUtils.showToastMessage(aty, "用户信息修改成功");
                finish();
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
                // A failure shows the server message and closes the screen too, discarding the
                // edits.
                finish();
            }
        });
    }


    /**
     * Opens the camera/album chooser; PhotoPickerCallback gets this activity so it can start the
     * chosen source.
     */
    public void photoDialog() {
        PhotoPickerDialog dialog = new PhotoPickerDialog(aty, new PhotoPickerCallback(this));
        dialog.showPhotoPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera, album or crop leaves the avatar
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                // Without an SD card the result is dropped, since the photo flow works through
                // file paths.
                if (!PhotoUtils.isSdCardAvailable()) {
                    return;
                }
                // 11 is the camera, 13 the album and 12 the crop result; both camera and crop read
                // PhotoUtils.tempPhotoPath.
                if (requestCode == 11) {
                    //拍照
                    if (!TextUtils.isEmpty(PhotoUtils.tempPhotoPath)) {
                        PhotoUtils.startPhotoCrop(aty, Uri.fromFile(new File(PhotoUtils.tempPhotoPath)));
                    }
                } else if (13 == requestCode) {
                    //相册选取
                    try {
                        // A null result Intent throws here and ends in the catch below, showing
                        // the same failure toast.
                        Uri uri = data.getData();
                        if (uri != null) {
                            String realPath = MediaUtils.getPathFromUri(aty, uri);
                            if (!TextUtils.isEmpty(realPath)) {
                                PhotoUtils.startPhotoCrop(aty, Uri.fromFile(new File(realPath)));
                            } else {
                                ToastUtils.showToastMessage(aty, "从相册中选取照片失败");
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtils.showToastMessage(aty, "从相册中选取照片失败");
                    }
                } else if (requestCode == 12) {
                    //剪切照片
                    if (!TextUtils.isEmpty(PhotoUtils.tempPhotoPath)) {
                        // Only the cropped image is uploaded, never the raw camera or album file.
                        httpImage(PhotoUtils.tempPhotoPath);
                    }
                }
                break;
        }

    }

    public void httpImage(final String picm) {
        // AvatarUploadCallback gets this activity to handle the upload result.
        FileUploadHelper.uploadFileWithToken(aty, new File(picm), 1,new AvatarUploadCallback(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the lifecycle event to the NBS engine before the superclass runs.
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
        // Start and stop are reported to NBSApplicationStateMonitor under the class's simple name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
