/*
 * Receives the device location for one sign-in attempt and signs in only when it is close enough
 * to the item's coordinates. It compares the reported position with the item's latitude and
 * longitude and sends the sign-in request through SignInCallback when the distance is small
 * enough. It closes the loading dialog opened by startSignIn in either case.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.dialog.LoadingDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.BaiduLocationHelper;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;

class YueSignInLocationListener implements BaiduLocationHelper.LocationCallback{
	final  YueQiuAdapter adapter;
	final YuebaVo yue;
	final LoadingDialog dialog;
	 YueSignInLocationListener(YueQiuAdapter adapter,YuebaVo yuebaVo, LoadingDialog dialog){
		super();
		this.adapter = adapter;
		this.yue = yuebaVo;
		this.dialog = dialog;
	}

	@Override
	public void onAddress(String address, String city, String country) {
		
	}

	@Override
	public void onLocation(double latitude, double longitude) {
		// Only distances below 201.0, in the units calculateDistance returns, pass; for example,
		// 200.4 sends the request, while 201.0 shows the refusal toast.
		double distance = MiscUtils.calculateDistance(latitude, longitude, Double.valueOf(this.yue.latitude).doubleValue(), Double.valueOf(this.yue.longitude).doubleValue());
        if (distance < 201.0d) {
            ButterflyApi.loadInviteRecords(this.adapter.activity, this.yue.id, new SignInCallback(this, Object.class, this.adapter.activity, "正在签到..."));
        } else {
            ToastUtils.showToastMessage(this.adapter.activity, "您当前位置距离球房大于200米，不能签到");
        }
        // The dialog is dismissed in both branches, after any sign-in request has been sent; that
        // request shows its own loading message.
        this.dialog.dismiss();
	}

	/**
	 * Sign-in callback created inside the location listener. The adapter is reached through listener.adapter,
	 * and the item through listener.yue.
	 */
	static class SignInCallback extends HttpAppObjectCallBcak<Object> {
		final YueSignInLocationListener listener;

		SignInCallback(YueSignInLocationListener yueSignInLocationListener, Class cls, Activity activity, String str) {
			super(cls, activity, str);
			this.listener = yueSignInLocationListener;
		}

		@Override
		public void onFailures(int errorCode, String messages) {
			// Reaches the activity through the listener's adapter to show the server's message.
			ToastUtils.showToastMessage(this.listener.adapter.activity, messages);
		}

		@Override
		public void onSuccess(Object bean) {
			ToastUtils.showToastMessage(this.listener.adapter.activity, "签到成功");
			// The redraw runs before callUpdateStatus receives the listener's yue.
			this.listener.adapter.notifyDataSetChanged();
			YueQiuAdapter.callUpdateStatus(this.listener.adapter, this.listener.yue);
		}
	}

}
