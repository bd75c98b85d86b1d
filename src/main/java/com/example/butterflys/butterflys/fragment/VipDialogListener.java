/*
 * MessageDialog callback for MainTab01Dialog: confirming starts VipActivity from the owner's tab
 * fragment, using the tab's activity as the Intent context, and cancelling does nothing.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.Intent;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.ui.VipActivity;

class VipDialogListener implements MessageDialog.Callback {
    final MainTab01Dialog owner;

    VipDialogListener(MainTab01Dialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.tab.startActivity(new Intent(owner.tab.getActivity(), VipActivity.class));
    }

    @Override
    public void onCancel() {
    }
}
