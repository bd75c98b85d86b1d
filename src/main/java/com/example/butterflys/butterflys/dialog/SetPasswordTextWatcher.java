/*
 * Drives the two-entry flow for setting a pay password, acting only when the input holds exactly
 * six characters. At stage 0 it stores the first entry, clears the input and asks for
 * confirmation. At the next six digits it compares the two entries: a match closes the dialog and
 * submits the password, while a mismatch toasts, resets all stage state and closes the dialog.
 */
package com.example.butterflys.butterflys.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.example.butterflys.butterflys.utils.ToastUtils;

class SetPasswordTextWatcher implements TextWatcher {
    final PayPasswordDialog payPasswordDialog;
    final TextView textTitle;

    SetPasswordTextWatcher(PayPasswordDialog payPasswordDialog, TextView textView) {
        this.payPasswordDialog = payPasswordDialog;
        textTitle = textView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 6) {
            if (payPasswordDialog.inputStage == 0) {
                //first input
                payPasswordDialog.firstPassword = editable.toString();
                // Clearing the input re-enters afterTextChanged with length 0, which does nothing,
                // so the stage increment below still applies to the next six digits.
                payPasswordDialog.passwordInput.setText("");
                payPasswordDialog.inputStage++;

                textTitle.setText("请再次输入您的支付密码");

            } else {
                payPasswordDialog.secondPassword = editable.toString();
                if (payPasswordDialog.firstPassword.equals(payPasswordDialog.secondPassword)) {
                    //submit here

                    payPasswordDialog.dialog.dismiss();
                    payPasswordDialog.submitPassword(payPasswordDialog.firstPassword);
                    payPasswordDialog.dialog.dismiss();
                } else {
                    //重置
                    ToastUtils.showToastMessage(payPasswordDialog.activity, "两次密码输入不一致，请重试");
                    // After this reset the next entry of six digits is treated as a first entry
                    // again.
                    payPasswordDialog.inputStage = 0;
                    payPasswordDialog.secondPassword = "";
                    payPasswordDialog.firstPassword = "";
                    payPasswordDialog.passwordInput.setText("");
                    payPasswordDialog.dialog.dismiss();
                }

            }
            payPasswordDialog.lastInput = editable.toString();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
