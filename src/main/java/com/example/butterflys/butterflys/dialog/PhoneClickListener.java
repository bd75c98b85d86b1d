/*
 * Call-row handler for AddressDialog: it holds the phone number captured when the dialog was built
 * and, on click, hands it with the owner's activity to MiscUtils.dialPhone; the dialog stays open
 * and the listener is not notified.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.example.butterflys.butterflys.utils.MiscUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class PhoneClickListener implements android.view.View.OnClickListener {
	 
    final AddressDialog owner;
    final String phone;

    PhoneClickListener(AddressDialog addressdialog,String phone) {
        super();
        owner = addressdialog;
        this.phone=phone;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        MiscUtils.dialPhone(owner.activity, phone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
