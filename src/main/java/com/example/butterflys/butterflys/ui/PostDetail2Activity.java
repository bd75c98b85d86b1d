/*
 * Shows one post passed in as a serialized StickReleaseVo under the "vo" extra: author, formatted
 * time, title, content and up to three images. setRootView reads the object before inflating the
 * layout, and initWidget fills the views from it, so the extra must be present. Each image gets a
 * click listener that receives this activity. ImagePager opens ImagePagerActivity at a chosen
 * index over a list of URLs.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class PostDetail2Activity extends BaseActivity implements TraceFieldInterface {
    /**
     * UI Widgets.
     */

    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout mLayoutBack;
    @BindView(id = R.id.txt_name)
    public TextView txt_name;
    @BindView(id = R.id.txt_time)
    public TextView txt_time;
    @BindView(id = R.id.txt_user_content)
    public TextView txt_user_content;
    @BindView(id = R.id.txt_user_title)
    public TextView txt_user_title;
    @BindView(id = R.id.sdview_user_img)
    public SimpleDraweeView SimpleDraweeViewUser;
    @BindView(id = R.id.img01)
    public SimpleDraweeView img01;
    @BindView(id = R.id.img02)
    public SimpleDraweeView img02;
    @BindView(id = R.id.img03)
    public SimpleDraweeView img03;

    /**
     * Both lists come from comma-separated strings in the same order: imageList, from
     * compress_image_url, fills the three thumbnails, and imageListy, from imageUrl, is kept
     * alongside it.
     */
    private List<String> imageList;
    List<String> imageListy;
    @BindView(id = R.id.text_topname)
    public TextView mTextTopName;

    private StickReleaseVo vo;

    /**
     * Copies the list into a String array for the "image_urls" extra and passes position as
     * "image_index". The fade transition is applied right after startActivity, which is when
     * overridePendingTransition takes effect.
     */
    public void ImagePager(final List<String> imglist, View view, final int position) {
        String[] urls = new String[imglist.size()];
        for (int i = 0; i < imglist.size(); i++) {
            String url = imglist.get(i);
            urls[i] = url;
        }
        Intent intent = new Intent(aty, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTextTopName.setText("详情");
        // split always returns at least one element: a string with no comma gives a one-item list,
        // and an empty string gives [""].
        imageList = Arrays.asList(vo.newTopicPojo.compress_image_url.split(","));
        imageListy = Arrays.asList(vo.newTopicPojo.imageUrl.split(","));
        FrescoImageUtils.loadResourceImage(SimpleDraweeViewUser, R.mipmap.logo);
        txt_name.setText(vo.newTopicPojo.userName);
        txt_user_title.setText(vo.newTopicPojo.title.trim());
        txt_user_content.setText(vo.newTopicPojo.content.trim());
        txt_time.setText(MiscUtils.formatDateTime(vo.newTopicPojo.createTime));
        // With fewer than three URLs, get throws at the first missing index and the catch skips
        // the rest. For example, "a,b" loads img01 and img02 and leaves img03 empty. The listeners
        // below are attached either way.
        try {
            FrescoImageUtils.loadImageWithError(img01, imageList.get(0));
            FrescoImageUtils.loadImageWithError(img02, imageList.get(1));
            FrescoImageUtils.loadImageWithError(img03, imageList.get(2));
        } catch (Exception e) {
        }
        img01.setOnClickListener(new PostImageFirstClickListener(this));
        img02.setOnClickListener(new PostImageSecondClickListener(this));
        img03.setOnClickListener(new PostImageThirdClickListener(this));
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

    @Override
    public void setRootView() {
        super.setRootView();
        vo = (StickReleaseVo) getIntent().getSerializableExtra("vo");
        setContentView(R.layout.activity_post_detail2);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
        }
    }

}
