/*
 * Callback for the rebind prompt: confirming sends a Message whose obj is the chosen equipment to
 * the equipment adapter's handler, and cancelling does nothing.
 */
package com.example.butterflys.butterflys.adapter;

import android.os.Message;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class RebindDialogCallback implements MessageDialog.Callback {
    final RebindClickListener rebindListener;

    RebindDialogCallback(RebindClickListener rebindListener) {
        this.rebindListener = rebindListener;
    }

    @Override public void onConfirm() {
        Message msg = new Message();
        msg.obj = rebindListener.equipment;
        // sendMessage only queues the message; the handler processes it later on its own thread.
        rebindListener.adapter.handler.sendMessage(msg);
    }

    @Override public void onCancel() {
        //nothing here
    }
}
