/*
 * On click, opens a report dialog whose ReportDialogCallbackImpl reaches the post screen through
 * this listener's activity field.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.example.butterflys.butterflys.dialog.ReportDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReportDialogClickListener implements View.OnClickListener{

    final PostDetailActivity activity;

    ReportDialogClickListener(PostDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the body so the tracing engine records this click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ReportDialog dialog = new ReportDialog(activity.aty, new ReportDialogCallbackImpl(this));
        dialog.showReportDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
