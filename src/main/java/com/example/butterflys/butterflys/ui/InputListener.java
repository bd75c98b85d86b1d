/*
 * Callback for the report dialog of code 12. The chosen text goes to SideMenuView.inviteMember,
 * which sends the report request, and cancel does nothing.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.ReportDialog;

class InputListener implements ReportDialog.Callback {
    final MenuHandler handler;

    InputListener(MenuHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReportSelected(String string) {
        handler.menu.inviteMember(string);
    }

    @Override
    public void onCancel() {
    }
}
