/*
 * Checks mEditHbNum on WithdrawDepositActivity after each edit. It lowers any amount above yue02
 * to yue02 and strips one leading zero; empty input is left as it is.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

class HbNumWatcher implements TextWatcher {

    HbNumWatcher(WithdrawDepositActivity activity) {
        this.activity = activity;
    }

    final WithdrawDepositActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field, not editable. The text must parse as a BigDecimal, or the constructor
        // throws NumberFormatException.
        String text = this.activity.mEditHbNum.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        } else {
            // cap the amount at the available balance and drop a leading zero
            if (new BigDecimal(text).compareTo(new BigDecimal(String.valueOf(this.activity.yue02))) > 0) {
                // For example, with yue02 at 50 an input of 80 becomes 50. Calling setText runs
                // this watcher again on the new text.
                this.activity.mEditHbNum.setText(this.activity.yue02 + "");
            }

            // For example, 05 becomes 5, and the watcher then runs again on "5".
            if (text.substring(0, 1).equals("0")) {
                text = text.substring(1, text.length());
                this.activity.mEditHbNum.setText(text);
            }

        }

    }
}
