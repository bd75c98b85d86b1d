/*
 * Confirm callback for the code 10 dialog. Confirming sends the stored circle id through
 * SideMenuView.joinQuan to the quitCircle request, and cancelling does nothing.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;

class JoinConfirmListener implements MessageDialog.Callback {
    final MenuHandler handler;

    JoinConfirmListener(MenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        handler.menu.joinQuan(MyQuanPrefs.getId());
    }

    @Override
    public void onCancel() {
    }
}
