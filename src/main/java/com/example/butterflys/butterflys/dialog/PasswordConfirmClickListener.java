/*
 * Checks the two password fields of a PasswordConfirmDialog when its confirm button is clicked and
 * toasts the first rule that fails. Only when both fields are non-empty, at least six characters
 * long and equal is the password passed to the dialog's listener and the dialog dismissed.
 */
package com.example.butterflys.butterflys.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PasswordConfirmClickListener implements android.view.View.OnClickListener {
    final PasswordConfirmDialog passwordConfirmDialog;
    final EditText firstEdittext;
    final EditText secondEdittext;

    PasswordConfirmClickListener(PasswordConfirmDialog passwordConfirmDialog, EditText firstEdittext, EditText secondEdittext) {
        this.passwordConfirmDialog = passwordConfirmDialog;
        this.firstEdittext = firstEdittext;
        this.secondEdittext = secondEdittext;
    }

    @Override
    public void onClick(View v) {
        // Every branch below ends with onClickEventExit, pairing this enter call so each click is
        // traced as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String firstPass = firstEdittext.getText().toString();
        String secondPass = secondEdittext.getText().toString();
        // The checks run in order and stop at the first failure, e.g. a first field of "12345"
        // fails the length check before the second field is looked at.
        if (TextUtils.isEmpty(firstPass)) {
            ToastUtils.showToastMessage(passwordConfirmDialog.activity, "请输入密码");
            NBSEventTraceEngine.onClickEventExit();
        } else if (firstPass.length() < 6) {
            ToastUtils.showToastMessage(passwordConfirmDialog.activity, "请输入6位以上的密码");
            NBSEventTraceEngine.onClickEventExit();
        } else if (TextUtils.isEmpty(secondPass)) {
            ToastUtils.showToastMessage(passwordConfirmDialog.activity, "您还没有输入确认密码");
            NBSEventTraceEngine.onClickEventExit();
        } else if (secondPass.length() < 6) {
            ToastUtils.showToastMessage(passwordConfirmDialog.activity, "请输入6位以上的密码");
            NBSEventTraceEngine.onClickEventExit();
        } else if (!firstPass.equals(secondPass)) {
            ToastUtils.showToastMessage(passwordConfirmDialog.activity, "两次密码不一致，请重试");
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // The listener gets the password before the dialog is dismissed, and the fields are
            // not cleared here.
            passwordConfirmDialog.listener.onPasswordEntered(firstPass);
            passwordConfirmDialog.dialog.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
