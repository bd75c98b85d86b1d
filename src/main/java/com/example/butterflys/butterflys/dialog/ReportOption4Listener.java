/*
 * Handles the fourth reason button of ReportDialog. It sends the button's label as the reason,
 * then closes the dialog.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReportOption4Listener implements View.OnClickListener {
    final ReportDialog owner;
    final Button btnReport04;


    ReportOption4Listener(ReportDialog owner, Button btnReport04) {
        this.owner = owner;
        this.btnReport04 = btnReport04;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.listener != null) {
            // The label is read at click time, and the callback runs before the dismissal. A null
            // listener skips the report but still closes the dialog.
            owner.listener.onReportSelected(btnReport04.getText().toString());
        }
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
