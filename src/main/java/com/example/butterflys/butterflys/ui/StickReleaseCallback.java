/*
 * Handles upload results on the release screen. The plain success callback only dismisses the
 * progress dialog, while the data-carrying one sends the returned strings on to a release request
 * chosen by type.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.http.FileUploadHelper;

class StickReleaseCallback implements FileUploadHelper.UploadCallback{

    final StickReleaseActivity activity;

    StickReleaseCallback(StickReleaseActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(String message) {
        activity.dialog.dismiss();
    }

    @Override
    public void onSuccessWithMessage(String data, String message) {
        if (activity.type == 0) {
            // The last character of message and of data is cut, so "a,b," becomes "a,b", and both
            // strings must be non-empty for substring. A type of 0 uses httpStickRelease, and any
            // other type uses httpStickReleaseGg.
            activity.httpStickRelease(message.substring(0, message.length() - 1), data.substring(0, data.length() - 1));
        } else {
            activity.httpStickReleaseGg(message.substring(0, message.length() - 1), data.substring(0, data.length() - 1));
        }
    }
}
