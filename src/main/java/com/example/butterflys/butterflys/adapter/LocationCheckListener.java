/*
 * Receives the device position after a sign-in tap and compares it with the invitation's
 * coordinates, sending the sign-in request only when within range. The nested callback reports the
 * result by toast. On success it redraws the list and asks the adapter to push the item's status.
 * The loading dialog shown by the adapter is closed here once a position arrives.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.dialog.LoadingDialog;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.BaiduLocationHelper;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.http.ButterflyApi;

class LocationCheckListener implements BaiduLocationHelper.LocationCallback {
    final YueqiuListAdapter owner;
    final YuebaVo yue;
    final LoadingDialog dialog;
    LocationCheckListener(YueqiuListAdapter adapter, YuebaVo yuebavo, LoadingDialog loadingDialog) {
        owner = adapter;
        yue = yuebavo;
        dialog = loadingDialog;
    }
    @Override
    public void onLocation(double latitude, double longitude) {
        double distance = MiscUtils.calculateDistance(latitude, longitude,
                Double.valueOf(yue.latitude), Double.valueOf(yue.longitude));
        // Any distance below 201 passes, so 200.5 signs in and 201 does not; the toast for the
        // other case speaks of 200 metres.
        if (distance < 201) {
            ButterflyApi.loadInviteRecords(owner.activity, yue.id, new SignInCallback(this, Object.class, owner.activity, "正在签到..."));
        } else {
            ToastUtils.showToastMessage( owner.activity, "您当前位置距离球房大于200米，不能签到");
        }
        // Runs on both branches, so the dialog closes whether or not a request was sent.
        dialog.dismiss();
    }
    @Override
    public void onAddress(String latitude, String longitude, String address) {
    }

    /**
     * Static, so it holds the listener explicitly to reach the adapter, its activity and the
     * invitation.
     */
    static class SignInCallback extends HttpAppObjectCallBcak<Object> {
        final LocationCheckListener listener;

        SignInCallback(LocationCheckListener locationCheckListener, Class cls, Activity activity, String str) {
            super(cls, activity, str);
            this.listener = locationCheckListener;
        }

        @Override
        public void onFailures(int errorCode, String messages) {
            ToastUtils.showToastMessage(this.listener.owner.activity, messages);
        }

        @Override
        public void onSuccess(Object bean) {
            ToastUtils.showToastMessage(this.listener.owner.activity, "签到成功");
            // The redraw runs before callUpdateStatus receives the listener's yue.
            this.listener.owner.notifyDataSetChanged();
            YueqiuListAdapter.callUpdateStatus(this.listener.owner, this.listener.yue);
        }
    }
}
