/*
 * Handler that casts each message's obj to SiDianVo and stores it as the fragment's
 * pendingComment, assigning it before showCommentInput is called.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.mob.SiDianVo;

class SiDianHandler extends Handler {

    final SiDianFragment fragment;

    SiDianHandler(SiDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // A non-SiDianVo obj makes this cast throw ClassCastException.
        fragment.pendingComment = (SiDianVo) msg.obj;
        fragment.showCommentInput();
    }
}
