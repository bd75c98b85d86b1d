/*
 * Message dialog callback for WithdrawDepositActivity. Confirming closes the activity with finish;
 * cancelling leaves it open.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class WithdrawFinishCallback implements MessageDialog.Callback {
    final WithdrawDepositActivity owner;

    WithdrawFinishCallback(WithdrawDepositActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.owner.finish();
    }
}
