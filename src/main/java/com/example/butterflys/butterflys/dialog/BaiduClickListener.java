/*
 * Click handler for the first map choice in MapSelectDialog: it reports option 1 to the owner's
 * listener when one is set, then dismisses the dialog, all between the tracing engine's enter and
 * exit calls.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaiduClickListener implements android.view.View.OnClickListener {

	final MapSelectDialog owner;

	BaiduClickListener(MapSelectDialog mapselectdialog) {
		super();
		owner = mapselectdialog;
	}

	@Override
	public void onClick(View view) {
	       NBSEventTraceEngine.onClickEventEnter(view, this);
		if (owner.listener != null) {
			owner.listener.onSelect(1);
		}
		owner.dialog.dismiss();
	       NBSEventTraceEngine.onClickEventExit();
	}
}
