package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.os.Message;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for setting the join status of an applying user, matched by id.
 */
class QuanSettingUserListRecyclerAdapter$4 extends HttpAppObjectCallBcak<Object> {
    final ApplyUserListAdapter this$0;
    final long val$itemid;
    final int val$type;

    QuanSettingUserListRecyclerAdapter$4(ApplyUserListAdapter applyUserListAdapter, Class cls, Activity activity, String str, long j, int i) {
        super(cls, activity, str);
        this.this$0 = applyUserListAdapter;
        this.val$itemid = j;
        this.val$type = i;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
        // A failure still posts an empty Message, so the handler runs on errors too.
        this.this$0.handler.sendMessage(new Message());
    }

    @Override
    public void onSuccess(Object result) {
        // Matches by id instead of index and updates every row with that id, so a reordered list
        // still gets the right row.
        for (int i = 0; i < this.this$0.items.size(); i++) {
            if (this.this$0.items.get(i).id == this.val$itemid) {
                this.this$0.items.get(i).apply_to_join_status = this.val$type;
            }
        }
        // Sets the refresh flag in RefreshPrefs whenever the status change succeeds.
        RefreshPrefs.setRefreshMainquan(true);
        this.this$0.notifyDataSetChanged();
    }
}
