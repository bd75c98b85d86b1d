/*
 * Applies a finished image upload to the EstablishQuan screen: it stores the returned path in
 * UserUrl, hides mImgBlHead and loads the image into mImgestablish.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.example.butterflys.butterflys.http.FileUploadHelper;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;

class EstablishQuanUploadCallback implements FileUploadHelper.UploadCallback {
    final EstablishQuanActivity activity;
    EstablishQuanUploadCallback(EstablishQuanActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccessWithMessage(String msg, String success) {
        // The last character of success is dropped, so a value of length n yields its first n-1
        // characters; an empty value makes substring throw.
        activity.UserUrl = success.substring(0, success.length() - 1);
        activity.mImgBlHead.setVisibility(View.GONE);
        activity.mImgestablish.setVisibility(View.VISIBLE);
        FrescoImageUtils.loadImage(activity.mImgestablish, success.substring(0, success.length() - 1));
    }

    @Override
    public void onSuccess(String success) {
    }
}
