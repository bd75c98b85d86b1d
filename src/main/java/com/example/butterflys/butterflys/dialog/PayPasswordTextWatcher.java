/*
 * Watches the pay password field of a PayPasswordDialog. When the text reaches exactly six
 * characters, it stores them as the dialog's lastInput, dismisses the dialog and passes the digits
 * to its listener.
 */
package com.example.butterflys.butterflys.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Pay mode: once six digits are in, the dialog closes and the listener gets them.
 */
class PayPasswordTextWatcher implements TextWatcher {
    final PayPasswordDialog payPasswordDialog;

    PayPasswordTextWatcher(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This fires only at exactly 6. Shorter input waits, and the dialog is dismissed on the
        // sixth character.
        if (editable.length() == 6) {
            // The input is saved on the dialog before dismissing and before notifying, so the
            // listener can already read lastInput.
            payPasswordDialog.lastInput = editable.toString();
            payPasswordDialog.dialog.dismiss();
            payPasswordDialog.listener.onPasswordEntered(editable.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
