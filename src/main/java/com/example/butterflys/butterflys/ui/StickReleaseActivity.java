/*
 * Composes a post with a title, body and optional images and publishes it to a circle. The intent
 * extra type picks the target: 0 posts to the circle in the "vo" extra and raises the territory
 * refresh flag, and any other value posts to the circle id in LoginPrefs and raises the general
 * refresh flag. Images arrive through onActivityResult into the grid adapter. On publish they are
 * compressed by the ImageCompressor, whose callback gets this activity, while httpImage uploads
 * files and hands the result to StickReleaseCallback. Both publish methods take the uploaded video
 * and image URLs and dismiss the shared loading dialog on either outcome.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.ImageGridAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.LoadingDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.FileUploadHelper;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.ImageCompressor;
import com.example.butterflys.butterflys.utils.PhotoUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class StickReleaseActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout mLayoutBtnBack;
    @BindView(click = true, id = R.id.text_topname_right)
    public TextView mTextRight;
    @BindView(id = R.id.text_topname)
    public TextView mTextTopName;
    @BindView(id = R.id.edit_release_title)
    public EditText mEditReleaseTitle;
    @BindView(id = R.id.edit_release_content)
    public EditText mEditReleaseContent;
    @BindView(id = R.id.grid_img)
    public GridView mGridImg;

    int type; //为 0 时从 intent 读取 vo 并发到该圈子
    /**
     * Holds the selected image paths; its size decides whether publishing goes through compression
     * first.
     */
    private ImageGridAdapter adapter;
    /**
     * Created in initWidget with a StickImageCallback bound to this activity.
     */
    private ImageCompressor lubanY;
    private String content = "";//圈圈内容
    private String title = ""; //发帖标题
    private SelectMyQuanVo vo;
    /**
     * Shown when publishing starts and dismissed by whichever publish callback answers.
     */
    LoadingDialog dialog;

    public void httpImage(List<File> files) {
        // The 3 is passed through as the upload type; StickReleaseCallback receives the result
        // together with this activity.
        FileUploadHelper.uploadFileListWithType(aty, files, 3, new StickReleaseCallback(this));
    }

    public void httpStickRelease(String videoUrl, String imageUrl) {
        // Uses vo.id, and vo is only read from the intent when type is 0, so this path serves that
        // case.
        ButterflyApi.publishPost(content, title, videoUrl, imageUrl, vo.id, new HttpAppObjectCallBcak<Object>(Object.class, aty) {
            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
                dialog.dismiss();

            }

            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToastMessage(aty, "圈圈发布成功");
                dialog.dismiss();
                // Flags the territory list for a reload; the LoginPrefs circle path sets a
                // separate flag instead.
                RefreshPrefs.setRefreshTerritory(true);
                finish();
            }
        });
    }

    public void httpStickReleaseGg(String videoUrl, String imageUrl) {
        // The circle id comes from LoginPrefs because vo is not read when type is non-zero.
        ButterflyApi.publishPost(content, title, videoUrl, imageUrl, LoginPrefs.getCircleId(), new HttpAppObjectCallBcak<Object>(Object.class, aty) {
            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object obj) {
                ToastUtils.showToastMessage(aty, "圈圈发布成功");
                dialog.dismiss();
                RefreshPrefs.setGcRefreshTerritory(true);
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("发布");
        mTextTopName.setText("发个圈");
        adapter = new ImageGridAdapter(aty);
        mGridImg.setAdapter(adapter);
        // Created once here so that widgetClick and both publish callbacks work with the same
        // dialog.
        dialog = new LoadingDialog(aty);
        dialog.setMessage("正在发布");
        lubanY = new ImageCompressor(aty, new StickImageCallback(this));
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

    @Override
    public void setRootView() {
        super.setRootView();
        // A missing extra defaults to 0, and that case expects a "vo" extra as well.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            vo = (SelectMyQuanVo) getIntent().getSerializableExtra("vo");
        }

        setContentView(R.layout.activity_stick_release);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back://返回
                finish();
                break;
            case R.id.text_topname_right://发布
                // Title and content are kept in fields because the publish methods read them
                // later, possibly after image compression and upload.
                title = mEditReleaseTitle.getText().toString();
                content = mEditReleaseContent.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToastMessage(aty, "请填写标题");
                    return;
                }
                // Length counts chars, so a 3-character title such as "abc" is rejected while a
                // 4-character one passes.
                if(title.length()<4){
                    ToastUtils.showToastMessage(aty, "标题不少于4个字符");
                    return;
                }
                // The dialog is shown before branching; only the publish callbacks dismiss it.
                dialog.show();
                // With images, the flow continues through compression. Without images, it
                // publishes at once with empty video and image URLs.
                if (adapter.getImagePaths().size() > 0) {
                    lubanY.compress(adapter.toFiles());
                } else {
                    if (type == 0) {
                        httpStickRelease("", "");
                    } else {
                        httpStickReleaseGg("", "");
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled or other results add nothing to the grid.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Nothing is added when the SD card is unavailable, even for an OK result.
                if (PhotoUtils.isSdCardAvailable()) {
                    // Request 11 adds the single path in PhotoUtils.tempPhotoPath. Request 10000 adds
                    // every path in the "select_result" list, so data must carry that extra.
                    if (requestCode == 11) {
                        if (!TextUtils.isEmpty(PhotoUtils.tempPhotoPath)) {
                            adapter.addImage(PhotoUtils.tempPhotoPath);
                        }
                    } else if (10000 == requestCode) {
                        final ArrayList<String> selectPics = data.getStringArrayListExtra("select_result");
                        for (int i = 0; i < selectPics.size(); i++) {
                            adapter.addImage(selectPics.get(i));
                        }
                    }

                }
                break;
        }
    }
}
