package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.os.Message;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;

class ViewSetting$14 extends HttpAppObjectCallBcak<Object> {
    final SideMenuView this$0;

    ViewSetting$14(SideMenuView owner, Class clazz, Activity activity) {
        super(clazz, activity);
        this.this$0 = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // Same flow as the other success path but with a different toast: cached MyQuan data
        // cleared, refresh flagged, handler notified if set, limited menu shown.
        ToastUtils.showToast(this.this$0.activity, R.string.activity_toast_05);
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
