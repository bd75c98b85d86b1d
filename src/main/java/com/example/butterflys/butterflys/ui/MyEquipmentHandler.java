/*
 * Takes the MyEquipmentVo in msg.obj and passes its facility_code and facility_mac to
 * MyEquipmentActivity.HttpchBd; any other obj type fails the cast.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;

import com.example.butterflys.butterflys.mob.MyEquipmentVo;

class MyEquipmentHandler extends Handler {
    final MyEquipmentActivity activity;

    MyEquipmentHandler(MyEquipmentActivity activity) {
        this.activity = activity;
    }

    // 解绑设备
    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        MyEquipmentVo vo = (MyEquipmentVo) msg.obj;
        activity.HttpchBd(vo.facility_code, vo.facility_mac);
    }
}
