package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class WithdrawFinishCallback implements MessageDialog.Callback {
    final WithdrawDepositActivity$4 owner;

    WithdrawFinishCallback(WithdrawDepositActivity$4 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.owner.this$0.finish();
    }
}
