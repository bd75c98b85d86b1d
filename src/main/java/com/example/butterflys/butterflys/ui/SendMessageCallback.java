/*
 * Receives the result of the private-message request sent from DianTaActivity. A failure shows the
 * server's message as a toast; success shows a toast naming host.userName and finishes the host
 * screen.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

class SendMessageCallback extends HttpAppObjectCallBcak<Object> {
    final DianTaActivity host;

    SendMessageCallback(final DianTaActivity dianTaActivity, Class<Object> object, Activity activity, String message) {
        super(object, activity, message);
        this.host = dianTaActivity;
    }

    @Override
    public void onFailures(int errno, String strMsg) {
        ToastUtils.showToastMessage(this.host.aty, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        // userName is read from the host when the reply arrives, so the toast uses the name taken
        // from the intent.
        ToastUtils.showToastMessage(this.host.aty, "私点【" + this.host.userName + "】成功");
        this.host.finish();
    }
}
