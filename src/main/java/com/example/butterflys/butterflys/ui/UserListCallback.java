/*
 * Processes the circle-member list requested by DianDianUserActivity.QuanChengYuan. On success it
 * drops members already chosen, matched by username against host.userVos, and drops the logged-in
 * user's own entry. It then appends the rest to data00 and data01 and passes data01 to
 * setAdapterList. On failure it shows the message and updates the host's loading state.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.UserListVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;

class UserListCallback extends HttpAppArrayCallBcak<UserListVo> {
    final DianDianUserActivity host;

    UserListCallback(final DianDianUserActivity dianDianUserActivity, Class<UserListVo> object, Activity activity) {
        super(object, activity);
        this.host = dianDianUserActivity;
    }

    @Override
    public void onFailures(int errno, String strMsg) {
        ToastUtils.showToastMessage(this.host.aty, strMsg);
        // Only errno -1 switches to the error panel. Loading 3 then makes stopAnim a no-op. Other
        // codes leave loading at 1, so stopAnim shows the normal layout.
        if (errno == -1) {
            this.host.loading = 3;
            this.host.error();
        }
        this.host.stopAnim();
    }

    @Override
    public void onSuccess(UserListVo t) {
        if (t != null) {
            for (int i = 0; i < t.data.size(); i++) {
                boolean remove = false;
                for (int j = 0; j < this.host.userVos.size(); j++) {
                    if (t.data.get(i).username.equals(this.host.userVos.get(j).username)) {
                        remove = true;
                    }
                }
                // Example: with the reply [me, A, B] where A is already chosen, i=0 removes me and
                // steps back to 0, then A is removed the same way, and B is kept.
                if (remove || t.data.get(i).username.equals(LoginPrefs.getUname())) {
                    t.data.remove(i);
                    // 删除后下标回退,检查移到当前位置的用户
                    i--;
                }
            }
            this.host.data00.addAll(t.data);
            this.host.data01.addAll(t.data);
            this.host.setAdapterList(this.host.data01);
            this.host.stopAnim();
        }
    }
}
