/*
 * On click, shows a MessageDialog asking the user to confirm rebinding. The dialog gets a
 * RebindDialogCallback that holds a link back to this listener. That callback reads this
 * listener's adapter and equipment fields directly from the same package, so they are left
 * package-visible.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.mob.MyEquipmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RebindClickListener implements View.OnClickListener {
    final MyEquipmentAdapter adapter;
    final MyEquipmentVo equipment;

    RebindClickListener(MyEquipmentAdapter adapter, MyEquipmentVo equipment) {
        this.adapter = adapter;
        this.equipment = equipment;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        (new MessageDialog(adapter.activity, new RebindDialogCallback(this))).showMessage("确认重新绑定该设备？");
        NBSEventTraceEngine.onClickEventExit();
    }
}
