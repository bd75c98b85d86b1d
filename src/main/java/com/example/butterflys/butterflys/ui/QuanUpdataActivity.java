/*
 * Lets the user edit a circle's name, intro and icon. setRootView takes the SelectMyQuanVo passed
 * under the "vo" extra, initWidget copies its icon, name and intro into the views, and the update
 * button sends the edited text with UserUrl as the icon. The icon button opens a photo picker. The
 * picked or captured image comes back through onActivityResult, where it is cropped and then
 * handed to httpImage for upload. vo must be present in the intent, because initWidget and the
 * update click read its fields without a null check.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.PhotoPickerDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.FileUploadHelper;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MediaUtils;
import com.example.butterflys.butterflys.utils.PhotoUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

import org.kymjs.kjframe.ui.BindView;

/*
* 编辑球圈资料界面
*/
@NBSInstrumented
public class QuanUpdataActivity extends BaseActivity implements TraceFieldInterface {


    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;

    @BindView(click = true, id = R.id.text_topname)
    public TextView mTopname;

    @BindView(click = true, id = R.id.btn_img_head)
    public LinearLayout mBtnImgHead;

    @BindView(id = R.id.quan_establish_img)
    public SimpleDraweeView mImgestablish;

    @BindView(id = R.id.edit_quanname)
    public EditText mEditQuanName;

    @BindView(id = R.id.edit_quan_qm)
    public EditText mEditQuanQm;

    @BindView(click = true, id = R.id.btn_quan_update)
    public LinearLayout mBtnQuanUpdate;

    /**
     * Icon URL sent with the update. initWidget seeds it with the circle's current icon, so an
     * update without a new upload resends the existing icon.
     */
    private String UserUrl;
    /**
     * Circle being edited, read from the launching intent in setRootView; initWidget and the
     * update click read its fields.
     */
    private SelectMyQuanVo vo;

    /**
     * Posts the edited name and intro for circleId together with UserUrl; the three empty strings
     * and the 1 are passed through unchanged. On failure the server message is toasted and the
     * screen stays open for another try; on success a confirmation is toasted and the activity
     * finishes.
     */
    public void HttpQuanUpdate(long circleId, String circleName, String circleIntro) {
        ButterflyApi.updateCircleInfo(UserUrl, circleName, circleIntro, circleId, "", "", "", 1, new HttpAppObjectCallBcak<Object>(Object.class, aty) {

            @Override
            public void onFailures(int errorNo, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(Object list) {
                ToastUtils.showToastMessage(aty, "修改成功");
                finish();
            }
        });
    }

    /**
     * Wraps the local path in a File and starts the upload; the result goes to an
     * UploadImageCallback that holds this activity.
     */
    public void httpImage(String img) {
        File file = new File(img);
        FileUploadHelper.uploadFile(aty, file, new UploadImageCallback(this));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("编辑球圈资料");
        // Seeded with the current icon so HttpQuanUpdate has a value even if the user never picks
        // a new image.
        UserUrl = vo.circleIcon;
        FrescoImageUtils.loadImage(mImgestablish, vo.circleIcon);
        mEditQuanName.setText(vo.circleName);
        mEditQuanQm.setText(vo.circleIntro);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code falls through with nothing done.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Every branch below works with files on storage, so nothing happens when
                // PhotoUtils reports no SD card.
                if (PhotoUtils.isSdCardAvailable()) {
                    //第1步 选择头像后,需要剪切图片
                    if (requestCode == 11) {
                        // Request 11 uses the path PhotoUtils stored earlier, not anything in
                        // data; an empty path skips the crop.
                        if (!TextUtils.isEmpty(PhotoUtils.tempPhotoPath)) {
                            PhotoUtils.startPhotoCrop(aty, Uri.fromFile(new File(PhotoUtils.tempPhotoPath)));
                        }
                    }
                    //第1步 选择头像后,需要剪切图片
                    else if (13 == requestCode) {
                        try {
                            // data can be null here; any exception in this branch, including that
                            // case, is logged and swallowed instead of leaving the activity.
                            Uri uri = data.getData();
                            if (uri != null) {
                                // The gallery URI is resolved to a file path so the crop can be
                                // started from a file URI; an empty path toasts a failure message
                                // instead.
                                String uripath = MediaUtils.getPathFromUri(aty, uri);
                                if (!TextUtils.isEmpty(uripath)) {
                                    PhotoUtils.startPhotoCrop(aty, Uri.fromFile(new File(uripath)));
                                } else {
                                    ToastUtils.showToastMessage(aty, "从相册中选取照片失败");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("ReleaseActivity", e.getMessage());
                            e.printStackTrace();
                        } finally {
                        }
                    }
                    //剪切完成后上传图片
                    else if (requestCode == 12) {
                        // The upload reads the file at PhotoUtils.tempPhotoPath rather than
                        // anything in data; an empty path means nothing is uploaded.
                        if (!TextUtils.isEmpty(PhotoUtils.tempPhotoPath)) {
                            Log.e("ccc", PhotoUtils.tempPhotoPath);
                            httpImage(PhotoUtils.tempPhotoPath);
                        }
                    }
                }
                break;
        }
    }

    public void photoDialog() {
        // The picker reports the user's choice to a PhotoChoiceCallback holding this activity.
        PhotoPickerDialog photoPickerDialog = new PhotoPickerDialog(aty, new PhotoChoiceCallback(this));
        photoPickerDialog.showPhotoPicker();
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
            case R.id.btn_quan_update:
                // Sends the text exactly as typed, with no trimming and no empty check.
                HttpQuanUpdate(vo.id, mEditQuanName.getText().toString(), mEditQuanQm.getText().toString());
                break;
        }
    }

    @Override
    public void setRootView() {
        super.setRootView();
        // If the "vo" extra is missing, vo stays null and the later reads of its fields throw.
        vo = (SelectMyQuanVo) getIntent().getSerializableExtra("vo");
        setContentView(R.layout.activity_quan_updata);
    }




    @Override
    public void onPostResume() {
        // Each lifecycle hook reports its event to the imported tracing classes first, then calls
        // super.
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    /*
    * Called when you are no longer visible to the user.
    */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
