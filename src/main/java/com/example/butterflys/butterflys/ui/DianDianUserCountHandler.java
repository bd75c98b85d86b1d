/*
 * Refreshes the top-right finish label with the sum of userVos, the adapter's selected count and
 * usersize; for example 2 + 3 + 0 shows "完成(5)", and a sum of zero shows the bare label.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

class DianDianUserCountHandler extends Handler {
    final DianDianUserActivity activity;

    DianDianUserCountHandler(DianDianUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(activity.userVos.size() + activity.adapter.getSelectedCount() + activity.usersize > 0) {
            activity.mTopRightname.setText("完成(" + (activity.userVos.size() + activity.adapter.getSelectedCount() + activity.usersize) + ")");
        } else {
            activity.mTopRightname.setText("完成");
        }
    }
}
