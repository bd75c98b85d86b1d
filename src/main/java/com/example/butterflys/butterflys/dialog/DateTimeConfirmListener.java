/*
 * Handles the confirm button of the date-time picker by passing the four current selections to the
 * caller and then closing the dialog.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DateTimeConfirmListener implements View.OnClickListener {
    final DateTimePickerDialog owner;


    DateTimeConfirmListener(DateTimePickerDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // listener is called without a null check, so the picker must be built with a non-null
        // Callback; the values are strings such as "2024".
        owner.listener.onDateTimeSelected(owner.selectedYear, owner.selectedMonth, owner.selectedDay, owner.selectedHour);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
