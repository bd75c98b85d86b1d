/*
 * Handler for AddressDialog's map button: it dismisses the dialog, then calls onConfirm on the
 * owner's listener only if that listener is not null, wrapped in the tracing engine's enter and
 * exit calls.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class MapClickListener implements android.view.View.OnClickListener {
    final AddressDialog owner;

    MapClickListener(AddressDialog addressdialog) {
        super();
        owner = addressdialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        if(owner.listener!=null){
    		owner.listener.onConfirm();
    	}
        NBSEventTraceEngine.onClickEventExit();
    }
}
