/*
 * Click handler for the grid's add cell. It opens the image picker and asks for only as many
 * images as the three-image limit still allows, based on how many paths the adapter holds now.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.utils.MediaUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddImageClickListener
        implements View.OnClickListener {
    final ImageGridAdapter adapter;

    AddImageClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        MediaUtils.showImagePicker(3 - adapter.imagePaths.size(), adapter.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
