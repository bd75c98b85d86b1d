/*
 * Exit-button handler for MapSelectDialog: it closes the dialog, then notifies the listener's
 * onCancel if a listener was supplied, with the tracing enter and exit calls wrapped around the
 * work so the click is recorded.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class ExitClickListener implements android.view.View.OnClickListener {
    final MapSelectDialog owner;

    ExitClickListener(MapSelectDialog mapselectdialog) {
        super();
        owner = mapselectdialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        if(owner.listener!=null){
    		owner.listener.onCancel();
    	}
        NBSEventTraceEngine.onClickEventExit();
    }
}
