package org.kymjs.kjframe.http;

/**
 * Stand-in for KJFrame's HTTP callback. KJHttp calls onPreStart on the caller's thread, then
 * onSuccess or onFailure and at last onFinish on the main thread.
 */
public abstract class HttpCallBack {
    public void onPreStart() {
    }

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
