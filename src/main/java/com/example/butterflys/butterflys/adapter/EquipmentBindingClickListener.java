/*
 * Opens EquipmentBindingActivity from the equipment adapter's activity when clicked;
 * MyEquipmentAdapter attaches it to rows whose facility_status is 1.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.EquipmentBindingActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EquipmentBindingClickListener implements View.OnClickListener {
    private final MyEquipmentAdapter adapter;

    EquipmentBindingClickListener(MyEquipmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the adapter's public activity field at click time, so it uses whatever activity
        // the adapter holds at that moment.
        Intent intent = new Intent(adapter.activity, EquipmentBindingActivity.class);
        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
