/*
 * Confirm callback for the message dialog that MenuHandler shows for code 11. Confirming passes
 * the stored circle id to SideMenuView.removeMember, and cancelling does nothing.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;

class DeleteConfirmListener implements MessageDialog.Callback {
    final MenuHandler handler;

    DeleteConfirmListener(MenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        handler.menu.removeMember(MyQuanPrefs.getId());
    }

    @Override
    public void onCancel() {
    }
}
