/*
 * Takes the number picked in NumberPickerDialog, stores it as numR on AboutTheBallActivity and
 * shows it in mTxtYqNum.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.NumberPickerDialog;

class YqNumCallback implements NumberPickerDialog.NumberSelectedListener {
    final AboutTheBallActivity activity;

    YqNumCallback(AboutTheBallActivity aboutTheBallActivity) {
        this.activity = aboutTheBallActivity;
    }

    @Override
    public void onSelected(String s) {
        // s must be an integer string, or Integer.valueOf throws. For example, "4" sets numR to 4.
        this.activity.numR = Integer.valueOf(s);
        this.activity.mTxtYqNum.setText(s);
    }
}
