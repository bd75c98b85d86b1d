/*
 * Callback for a MessageDialog owned by MainTab01Dialog: confirming first sets the tab's
 * redPacketHelper to ActivityHelper.currentType and then starts it, while cancelling does nothing.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.utils.ActivityHelper;

class MainTab01DialogListener implements MessageDialog.Callback {
    final MainTab01Dialog owner;

    MainTab01DialogListener(MainTab01Dialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.tab.redPacketHelper.setType(ActivityHelper.currentType);
        owner.tab.redPacketHelper.start();
    }

    @Override
    public void onCancel() {
    }
}
