/*
 * Shows an uploaded circle image in mImgestablish on the circle edit screen, using the message
 * string returned by the upload.
 */
package com.example.butterflys.butterflys.ui;

import android.text.TextUtils;

import com.example.butterflys.butterflys.http.FileUploadHelper;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;

class UploadImageCallback implements FileUploadHelper.UploadCallback{

    final QuanUpdataActivity activity;

    UploadImageCallback(QuanUpdataActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onSuccessWithMessage(String data, String message) {
        // A null or empty message skips loading. Otherwise the last character is cut first, so
        // "x.png," loads "x.png".
        if (!TextUtils.isEmpty(message)) {
            FrescoImageUtils.loadImage(activity.mImgestablish, message.substring(0, message.length() - 1));
        }
    }
}
