/*
 * Passes the entered password to MatchPayActivity.HttpBaoMing with buy type 1 and the full fee
 * from the activity's vo.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PayPasswordDialog;

/**
 * 余额支付：输入支付密码后提交报名
 */
class MatchPasswordListener implements PayPasswordDialog.PasswordListener {
    final MatchPayActivity activity;

    MatchPasswordListener(MatchPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.HttpBaoMing(1, activity.vo.apply_money, password);
    }
}
