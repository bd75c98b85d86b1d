/*
 * Handles the unbind request sent by MyEquipmentActivity.HttpchBd. On success it reloads the
 * device list with loading set to 2, so no dialog appears. On failure it only shows the server's
 * message as a toast.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

class MyEquipmentBindCallback extends
		HttpAppObjectCallBcak<Object> {
	final MyEquipmentActivity owner;

	MyEquipmentBindCallback(MyEquipmentActivity owner, Class e,Activity activity) {
		super(e, activity);
		this.owner=owner;
	}

	@Override
	public void onSuccess(final Object o) {
		owner.loading = 2;
		owner.HttpBdList();
	}

	@Override
	public void onFailures(final int errorNo, final String errorMessage) {
		ToastUtils.showToastMessage(owner.aty, errorMessage);
	}

}
