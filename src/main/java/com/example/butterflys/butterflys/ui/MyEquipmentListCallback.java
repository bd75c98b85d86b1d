/*
 * Applies the device list response to MyEquipmentActivity. A null data field shows the empty
 * layout, and otherwise the adapter gets the items. A -1 failure switches to the error view, and
 * onFinish ends the pull-to-refresh spinner.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.view.View;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.MyEquipmentListVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class MyEquipmentListCallback extends
		HttpAppArrayCallBcak<MyEquipmentListVo> {
	final MyEquipmentActivity owner;

	MyEquipmentListCallback(MyEquipmentActivity owner, Class e,
			Activity activity) {
		super(e, activity);
		this.owner=owner;
	}

	@Override
	public void onSuccess(final MyEquipmentListVo o) {
		
		// An empty but non-null list still goes to the adapter, so the empty layout appears only
		// for null.
		if (o.data==null) {
			owner.mRecyclerView.setVisibility(View.GONE);
			owner.mLayout01.setVisibility(View.VISIBLE);
		} else {
			owner.adapter.setItems(o.data);
			owner.mRecyclerView.setVisibility(View.VISIBLE);
			owner.mLayout01.setVisibility(View.GONE);
		}		
		owner.stopAnim();
	}

	@Override
	public void onFailures(final int errorNo, final String errorMessage) {
		ToastUtils.showToastMessage(owner.aty, errorMessage);
		if (errorNo == -1) {
			owner.loading = 3;
			owner.error();
		}
		// After a -1 failure loading is 3, so this call leaves the error view in place.
		owner.stopAnim();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		owner.mRecyclerView.refreshComplete();
	}

}
