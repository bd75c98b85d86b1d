/*
 * Routes the payment type picked in PayTypeDialog to VipActivity. Type 1 calls HttpPayZfb, type 2
 * calls HttpPayWx, and any other value does nothing.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PayTypeDialog;

class PayTypeSelectListener implements PayTypeDialog.PayTypeListener {
    final VipActivity activity;

    PayTypeSelectListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void onSelected(int type) {
        if(type == 1) {
            this.activity.HttpPayZfb();
        } else if(type == 2) {
            this.activity.HttpPayWx();
        }

    }
}
