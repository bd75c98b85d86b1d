/*
 * Send handler for ImFragment's chat box. It stores the input text in the fragment's userName
 * field and rejects an empty value with a toast. Otherwise it wraps the text with
 * ImUserUtils.createImUserJson into an SFS2X PublicMessageRequest, sends it over smartFox and
 * clears the field.
 */
package com.example.butterflys.butterflys.fragment;

import android.text.TextUtils;
import android.view.View;

import com.example.butterflys.butterflys.utils.ImUserUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import sfs2x.client.requests.PublicMessageRequest;

class ImSendClickListener implements View.OnClickListener {

    final ImFragment fragment;

    ImSendClickListener(ImFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The text is kept in the fragment field userName rather than a local, so it remains there
        // after this handler returns.
        fragment.userName = fragment.inputEdit.getText().toString();
        if (TextUtils.isEmpty(fragment.userName)) {
            ToastUtils.showToastMessage(fragment.getActivity(), "没有内容");
            // Exit runs before the early return so enter and exit stay paired on the empty path.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        PublicMessageRequest publicMessageRequest = new PublicMessageRequest(ImUserUtils.createImUserJson(fragment.userName));
        fragment.smartFox.send(publicMessageRequest);
        fragment.inputEdit.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
