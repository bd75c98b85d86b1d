/*
 * Saves the image currently shown in ImagePagerActivity. On click it loads urls[pagerPosition]
 * through ImageLoader and passes the bitmap to MiscUtils.saveImage, or toasts 保存失败 when no bitmap
 * comes back.
 */
package com.example.butterflys.butterflys.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

class ImagePagerSaveClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;
    final String[] urls;

    ImagePagerSaveClickListener(ImagePagerActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // loadImageSync returns only after loading finishes, giving null on failure, which the
        // else branch reports; pagerPosition must index into urls.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(urls[activity.pagerPosition]);
        if (bitmap != null) {
            MiscUtils.saveImage(bitmap, activity);
        } else {
            ToastUtils.showToastMessage(activity, "保存失败");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
