/*
 * Forwards the password entered in the pay-password dialog to the conversion screen's httpkc
 * request, with 1 as the first argument.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PayPasswordDialog;

class CoinDialogCallback implements PayPasswordDialog.PasswordListener {

    final SilverCoinConversionActivity activity;

    CoinDialogCallback(SilverCoinConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.httpkc(1, password);
    }
}
