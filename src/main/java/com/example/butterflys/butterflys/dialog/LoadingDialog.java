/*
 * Wraps a spinner-style ProgressDialog built for one activity so callers can set its message, show
 * it and dismiss it, and touches outside the dialog do not cancel it.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {

    private ProgressDialog progressDialog;
    public LoadingDialog(Activity activity){
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.onStart();

    }

    public void show(){
        progressDialog.show();
    }

    public void setMessage(String message){
        progressDialog.setMessage(message);
    }

    public void dismiss(){
        this.progressDialog.dismiss();
    }

}
