/*
 * Watches WithdrawDepositActivity's verification code field and updates btn_withdrawdeposit's
 * clickability after each edit.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The withdraw button takes clicks only while a code is entered.
 */
class VerifyCodeWatcher implements TextWatcher {
    final WithdrawDepositActivity activity;

    VerifyCodeWatcher(WithdrawDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clickable for any length above zero: typing "1" enables it, and deleting back to empty
        // text disables it.
        activity.btn_withdrawdeposit.setClickable(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
