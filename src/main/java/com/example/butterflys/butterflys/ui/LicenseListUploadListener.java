/*
 * Upload callback on AccessAuthenticationCodesActivity. A plain success only dismisses the dialog.
 * A success with files stores the list as YyzzFileList and calls HttpAccess with the activity's
 * form fields.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.http.FileUploadHelper;

class LicenseListUploadListener implements FileUploadHelper.UploadCallback {
    final AccessAuthenticationCodesActivity activity;

    LicenseListUploadListener(AccessAuthenticationCodesActivity codesActivity) {
        this.activity = codesActivity;
    }

    @Override
    public void onSuccess(String message) {
        this.activity.dialog.dismiss();
    }

    @Override
    public void onSuccessWithMessage(String message, String files) {
        // Drops the last character, so "a,b," becomes "a,b". files must not be empty, or substring
        // throws.
        this.activity.YyzzFileList = files.substring(0, files.length() - 1);
        this.activity.HttpAccess(this.activity.QfName, this.activity.QfAddress, this.activity.QfUser, this.activity.QfUserPhone, this.activity.YyzzFile, this.activity.YyzzFileList, this.activity.Tprovince, this.activity.Tcity, this.activity.Tarea);
    }
}
