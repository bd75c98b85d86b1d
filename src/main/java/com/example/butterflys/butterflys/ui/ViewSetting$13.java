package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.os.Message;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;

class ViewSetting$13 extends HttpAppObjectCallBcak<Object> {
    final SideMenuView this$0;

    ViewSetting$13(SideMenuView owner, Class clazz, Activity activity) {
        super(clazz, activity);
        this.this$0 = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // On success the cached MyQuan data is cleared and a refresh flagged, the owner's handler
        // gets an empty Message if set, then the limited menu is shown.
        ToastUtils.showToast(this.this$0.activity, R.string.activity_toast_04);
        MyQuanPrefs.clearMyQuan();
        RefreshPrefs.setRefreshMyQuan(true);
        if (this.this$0.callbackHandler != null) {
            this.this$0.callbackHandler.sendMessage(new Message());
        }
        this.this$0.showLimitedMenu();
    }

    @Override
    public void onFailures(int errorNo, String strMsg) {
        // On failure only the server message is shown; no local state changes.
        ToastUtils.showToastMessage(this.this$0.activity, strMsg);
    }
}
