/*
 * Handles the cancel button of the date-time picker by closing the picker's dialog without
 * reporting any choice.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DateTimeCancelListener implements View.OnClickListener {
    final DateTimePickerDialog owner;


    DateTimeCancelListener(DateTimePickerDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The trace-engine enter and exit calls bracket the dismissal, so the recorded click
        // covers all of its work.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
