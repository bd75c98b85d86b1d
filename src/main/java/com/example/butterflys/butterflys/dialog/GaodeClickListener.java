/*
 * Click handler for the second map choice in MapSelectDialog: it passes option 2 to the listener's
 * onSelect when a listener exists and then dismisses the dialog, all inside the tracing engine's
 * enter and exit hooks.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GaodeClickListener implements android.view.View.OnClickListener {
	
    final MapSelectDialog owner;

    GaodeClickListener(MapSelectDialog mapselectdialog) {
        super();
        owner = mapselectdialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
    	if(owner.listener!=null){
    		owner.listener.onSelect(2);
    	}
    	owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
