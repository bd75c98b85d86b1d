/*
 * Dialog callback for ApplyForUserDetailActivity. Cancelling does nothing. Confirming calls the
 * activity's http with the record's userID, its id and the fixed value 2.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class ApplyConfirmListener implements MessageDialog.Callback {
    final ApplyForUserDetailActivity activity;

    ApplyConfirmListener(ApplyForUserDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.activity.http(this.activity.vo.userID, this.activity.vo.id, 2);
    }
}
