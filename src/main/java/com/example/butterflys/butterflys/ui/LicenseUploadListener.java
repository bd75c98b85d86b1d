/*
 * Upload callback on AccessAuthenticationCodesActivity. A plain success dismisses the dialog. A
 * success with files stores them as YyzzFile and starts httpImageqf with the adapter's files.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.http.FileUploadHelper;

class LicenseUploadListener implements FileUploadHelper.UploadCallback {
    final AccessAuthenticationCodesActivity activity;

    LicenseUploadListener(AccessAuthenticationCodesActivity codesActivity) {
        this.activity = codesActivity;
    }

    @Override
    public void onSuccess(String message) {
        activity.dialog.dismiss();
    }

    @Override
    public void onSuccessWithMessage(String message, String files) {
        // drop the trailing separator from the uploaded file list
        this.activity.YyzzFile = files.substring(0, files.length() - 1);
        // HttpAccess, which LicenseListUploadListener calls, also reads YyzzFile. The value stored
        // above is the one it sends.
        this.activity.httpImageqf(this.activity.adapter.toFiles());
    }
}
