/*
 * Collects a billiard hall's details for a certification-code application: name, area, street
 * address, contact, phone, a business-licence image and at least one hall photo.
 * Province/city/area data comes from ThreeLevelPrefs, or is fetched once from the server and
 * stored there, and is shown in an AreaPickerDialog. A single image picker serves both the licence
 * and the photo grid, and the boolean tag on mImgYyzz decides where the next picked image goes.
 * Submission validates every field in a fixed order, shows dialog and uploads the licence file.
 * httpImageqf and HttpAccess are the public entry points for the photo upload and the final
 * registration call, whose callbacks dismiss dialog on both failure and success.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.ImageGridAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.AreaPickerDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.FileUploadHelper;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.http.JsonHttpClient;
import com.example.butterflys.butterflys.http.ServerUrls;
import com.example.butterflys.butterflys.mob.ThreeLevelVo;
import com.example.butterflys.butterflys.prefs.ThreeLevelPrefs;
import com.example.butterflys.butterflys.utils.MediaUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.PhoneValidator;
import com.example.butterflys.butterflys.utils.PhotoUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 接入认证
 */
@NBSInstrumented
public class AccessAuthenticationCodesActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    /**
     * Free-text street address, checked against special characters before submission.
     */
    @BindView(id = R.id.edit_qf_address)
    public EditText mEditQfAddress;
    @BindView(id = R.id.txt_qfname)
    public EditText mEditQfName;
    @BindView(id = R.id.edit_qf_user)
    public EditText mEditQfUser;
    @BindView(id = R.id.edit_qf_userphone)
    public EditText mEditQfUserPhone;
    @BindView(id = R.id.grid_img)
    public GridView mGridImg;
    /**
     * Its tag is the routing flag for picked images: true sends the next result to the licence,
     * false sends it to the photo grid.
     */
    @BindView(click = true, id = R.id.img_yyzz)
    public ImageView mImgYyzz;  //营业执照图片
    @BindView(click = true, id = R.id.btn_access)
    public Button mBtnAccess;
    @BindView(click = true, id = R.id.btn_qf_address)
    public TextView mBtnQfAddress; //选择地址
    /**
     * Holds the hall photos; submission needs at least one path in it.
     */
    ImageGridAdapter adapter;
    /**
     * Cached area tree; once set it is reused, so later taps open the picker without touching
     * prefs or the network.
     */
    ThreeLevelVo vo = null;


    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_accessauthentication_codes);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Called with false so the area data is loaded or fetched in the background without
        // opening the picker.
        setVo(false);
        mTopname.setText("认证码申请");
        adapter = new ImageGridAdapter(aty);
        mGridImg.setAdapter(adapter);
    }

    /**
     * Three cases: vo already cached, so the picker is shown only if isshow; prefs already hold a
     * parsed tree, so it is cached and then shown; otherwise the area JSON is fetched, but only
     * while no province string is stored.
     */
    public void setVo(boolean isshow) {
        if (vo != null) {
            if (isshow) {
                LocalInformationThisDialog();
            }
        } else {
            if (ThreeLevelPrefs.getThreeLevel() != null) {
                vo = ThreeLevelPrefs.getThreeLevel();
                if (isshow) {
                    LocalInformationThisDialog();
                }
            } else {
                if (TextUtils.isEmpty(ThreeLevelPrefs.getProvince())) {
                    JsonHttpClient ahttp = new JsonHttpClient();
                    // The anonymous callback captures isshow, so a fetch started by a tap still
                    // opens the picker when the response arrives.
                    ahttp.sendRequest(ServerUrls.getProvincesStreetUrl(), new org.kymjs.kjframe.http.HttpCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            Log.e("json", t);
                            // The raw JSON is stored first, because getThreeLevel builds the tree
                            // from what prefs hold.
                            ThreeLevelPrefs.setProvince(t);
                            vo = ThreeLevelPrefs.getThreeLevel();
                            if (vo == null) {
                                // A response that cannot be parsed is wiped again, leaving the
                                // province empty so the next setVo call fetches once more.
                                ThreeLevelPrefs.setProvince("");
                                return;
                            }
                            if (isshow) {
                                LocalInformationThisDialog();
                            }
                        }
                    });
                }
            }
        }
    }

    final void LocalInformationThisDialog() {
        // The picker gets the cached tree and an AreaSelectListener bound to this activity for the
        // chosen area.
        new AreaPickerDialog(aty, vo, new AreaSelectListener(this)).show();
    }

    /**
     * All three start empty; the submit check refuses to go on while Tprovince is still empty.
     */
    String Tprovince = "", Tcity = "", Tarea = "";

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.btn_qf_address:
                setVo(true);
                break;
            case R.id.img_yyzz:
                // Marks that the next image returned from the picker is the licence, not a hall
                // photo.
                mImgYyzz.setTag(Boolean.valueOf(true));
                MediaUtils.showImagePicker(1, aty);
                break;
            case R.id.btn_access:
                // Checks run in on-screen order and stop at the first failure with a toast, so
                // only one problem is reported per tap.
                QfName = mEditQfName.getText().toString();
                if (TextUtils.isEmpty(QfName)) {
                    ToastUtils.showToastMessage(aty, "请输入球房名称");
                    return;
                }
                if (TextUtils.isEmpty(Tprovince)) {
                    ToastUtils.showToastMessage(aty, "请选择球房地址");
                    return;
                }
                QfAddress = mEditQfAddress.getText().toString();
                if (TextUtils.isEmpty(QfAddress)) {
                    ToastUtils.showToastMessage(aty, "请填写详细地址");
                    return;
                }
                // A value is rejected if stripping special characters changes it; for example, if
                // removeSpecialChars drops a character from the input, the cleaned string no
                // longer equals the original.
                String newStr = MiscUtils.removeSpecialChars(QfAddress);
                if (!QfAddress.equals(newStr)) {
                    ToastUtils.showToastMessage(aty, "您输入内容包含非法字符，请重新输入");
                    return;
                }
                QfUser = mEditQfUser.getText().toString();
                if (TextUtils.isEmpty(QfUser)) {
                    ToastUtils.showToastMessage(aty, "请输入联系人");
                    return;
                }
                newStr = MiscUtils.removeSpecialChars(QfUser);
                if (!QfUser.equals(newStr)) {
                    ToastUtils.showToastMessage(aty, "您输入内容包含非法字符，请重新输入");
                    return;
                }
                QfUserPhone = mEditQfUserPhone.getText().toString();
                if (TextUtils.isEmpty(QfUserPhone)) {
                    ToastUtils.showToastMessage(aty, "请输入联系电话");
                    return;
                }
                // An empty phone was rejected above, so PhoneValidator only ever sees non-empty
                // input here.
                if (!PhoneValidator.isValid(QfUserPhone)) {
                    ToastUtils.showToastMessage(aty, "请输入合法的手机号");
                    return;
                }

                // Yyzz is the local path of the chosen licence image; it stays empty until
                // onActivityResult stores one.
                if (TextUtils.isEmpty(Yyzz)) {
                    ToastUtils.showToastMessage(aty, "请上传球房营业执照");
                    return;
                }
                // Requires at least one hall photo path in the adapter before anything is
                // uploaded.
                if (adapter.getImagePaths().size() == 0) {
                    ToastUtils.showToastMessage(aty, "请上传球房照片");
                    return;
                }
                // dialog stays visible through the upload chain and is dismissed by either
                // HttpAccess callback.
                dialog.show();
                // Only the licence is uploaded here; it is sent as the file at the local path in
                // Yyzz.
                httpImageyy(new File(Yyzz));
                break;
            case R.id.img_btn_back:
                finish();
                break;
        }
    }

    /**
     * Form values are copied into fields on submit so the later upload and submission steps can
     * use them after this handler returns.
     */
    String QfAddress, QfName, QfUser, QfUserPhone, YyzzFile = "", YyzzFileList = "";
    private String Yyzz = "";

    /*
    上传营业执照图片
    */
    public void httpImageyy(File Temp) {
        // Upload type 3 with a LicenseUploadListener bound to this activity, so the result can
        // drive the next step.
        FileUploadHelper.uploadFileWithType(aty, Temp, 3, new LicenseUploadListener(this));
    }

    /*
    上传球房图片
    */
    public void httpImageqf(List<File> listFs) {
        // Uploads the hall photos as one list, with the same type 3 and a
        // LicenseListUploadListener bound to this activity.
        FileUploadHelper.uploadFileListWithType(aty, listFs, 3, new LicenseListUploadListener(this));
    }

    /*提交认证码申请*/
    public void HttpAccess(String QfName, String QfAddress, String Tprovince, String Tcity, String Tarea, String QfUser, String QfUserPhone, String Yyzz, String YyzzFile) {
        // The response body is ignored (Object.class); only success or failure matters.
        ButterflyApi.submitBusinessRegistration(QfName, QfAddress, Tprovince, Tcity, Tarea, QfUser, QfUserPhone, Yyzz, YyzzFile, new HttpAppObjectCallBcak<Object>(Object.class, aty) {
            @Override
            public void onFailures(int errorNo, String strMsg) {
                // On failure the server message is shown and the dialog closed, leaving the form
                // filled so the user can try again.
                ToastUtils.showToastMessage(aty, strMsg);
                AccessAuthenticationCodesActivity.this.dialog.dismiss();
            }

            @Override
            public void onSuccess(Object userVo) {
                // On success the dialog is closed and the activity finished, returning to the
                // previous screen.
                ToastUtils.showToastMessage(aty, "认证码申请成功");
                AccessAuthenticationCodesActivity.this.dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // With no SD card available, the result is dropped.
                if (PhotoUtils.isSdCardAvailable()) {
                    if (requestCode == 11) {//拍摄
                        if (!TextUtils.isEmpty(PhotoUtils.tempPhotoPath)) {
                            // The tag decides the destination: true puts the photo in the licence
                            // slot and clears the flag, false adds it to the grid.
                            Boolean ImgClass = (Boolean) mImgYyzz.getTag();
                            if (ImgClass) {
                                Yyzz = PhotoUtils.tempPhotoPath;
                                mImgYyzz.setImageBitmap(MediaUtils.decodeSampledBitmap(Yyzz, 150, 1));
                                mImgYyzz.setTag(Boolean.valueOf(false));
                            } else {
                                adapter.addImage(PhotoUtils.tempPhotoPath);
                            }
                        }
                    } else if (10000 == requestCode) {//相册
                        // The album returns its picks as a string list under select_result.
                        List<String> selectedImages = data.getStringArrayListExtra("select_result");
                        Boolean ImgClass = (Boolean) mImgYyzz.getTag();
                        if (ImgClass) {
                            // Only the first selection becomes the licence; for the grid every
                            // selected path is added.
                            Yyzz = selectedImages.get(0);
                            mImgYyzz.setImageBitmap(MediaUtils.decodeSampledBitmap(Yyzz, 150, 1));
                            mImgYyzz.setTag(Boolean.valueOf(false));
                        } else {
                            for (int i = 0; i < selectedImages.size(); i++) {
                                adapter.addImage(selectedImages.get(i));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Results are delivered before onResume, so clearing the flag here after a licence pick,
        // or after a cancelled one, stops a later grid pick from being taken as the licence.
        mImgYyzz.setTag(Boolean.valueOf(false));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // These four overrides report lifecycle steps to the networkbench monitoring agent before
        // running the normal Activity behaviour.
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
