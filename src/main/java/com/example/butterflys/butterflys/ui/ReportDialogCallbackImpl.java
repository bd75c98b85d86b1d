/*
 * Routes the report reason chosen in the dialog to httpReport on the post screen, which it reaches
 * through the click listener that created this callback.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.ReportDialog;

class ReportDialogCallbackImpl implements ReportDialog.Callback{


    final ReportDialogClickListener listener;

    ReportDialogCallbackImpl(ReportDialogClickListener listener) {
       this.listener=listener;
    }

    @Override
    public void onReportSelected(String name) {
        listener.activity.httpReport(name);
    }

    @Override
    public void onCancel() {

    }
}
