/*
 * Wraps one reused support AlertDialog.Builder to show a message with Cancel/OK buttons, with one
 * custom button, or with two custom buttons. Each method rewrites the message and buttons on the
 * shared builder before showing, so any setting it does not overwrite carries over from an earlier
 * call.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.example.butterflys.butterflys.R;

public class MessageDialog {

    private Activity activity;
    private android.support.v7.app.AlertDialog.Builder builder;
    private Dialog dialog;

    Callback listener;

    public interface Callback {
        public void onCancel();
        public void onConfirm();
    }

    public MessageDialog(Activity activity, Callback listener) {
        this.listener = listener;
        this.activity = activity;
        dialog = new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
        builder = new android.support.v7.app.AlertDialog.Builder(activity);
    }

    public void showMessage(int msg) {
        // msg is a string resource id, unlike the String overload below.
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new DialogConfirmListener(this));
        builder.setPositiveButton("确定", new FirstOptionListener(this));
        builder.show();
    }

    public void showMessage(String msg) {
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new SecondOptionListener(this));
        builder.setPositiveButton("确定", new ThirdOptionListener(this));
        builder.show();
    }

    public void showMessageWithButton(String message, String buttonText) {
        builder.setMessage(message);
        // The negative button from an earlier call is cleared. The positive button is replaced
        // only when buttonText is non-empty.
        builder.setNegativeButton(null, null);

        if (!TextUtils.isEmpty(buttonText)) {
            builder.setPositiveButton(buttonText, new SixthOptionListener(this));
        }

        // The dialog built by show() stays non-cancelable, so Back cannot close it. Restoring true
        // afterwards affects only later dialogs built by this builder.
        builder.setCancelable(false);
        builder.show();
        builder.setCancelable(true);
    }

    public void showMessageWithButtons(String message, String buttonText1, String buttonText2) {
        builder.setMessage(message);
        builder.setNegativeButton(null, null);
        // Both buttons are cleared first, so a null or empty label leaves that side without a
        // button.
        builder.setPositiveButton(null, null);

        if (!TextUtils.isEmpty(buttonText1)) {
            builder.setNegativeButton(buttonText1, new FourthOptionListener(this));
        }

        if (!TextUtils.isEmpty(buttonText2)) {
            builder.setPositiveButton(buttonText2, new FifthOptionListener(this));
        }

        builder.show();
    }
}
