package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.content.Intent;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.UserQfOrderVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class ViewSetting$16 extends HttpAppObjectCallBcak<UserQfOrderVo> {
    final SideMenuView this$0;

    ViewSetting$16(SideMenuView owner, Class clazz, Activity activity, String loadingText) {
        // The loading text is passed on to the base callback.
        super(clazz, activity, loadingText);
        this.this$0 = owner;
    }

    @Override
    public void onSuccess(UserQfOrderVo data) {
        // qfgmqg 0 offers an online purchase, 1 opens the equipment page with serial and seconds,
        // 2 opens the purchase page with type 3 and payTypeqf 2; any other value does nothing.
        if (data.qfgmqg == 0) {
            new MessageDialog(this.this$0.activity, new PurchaseConfirmListener(this)).showMessageWithButtons("当前所在战队所属球房暂无球杆,是否在线购买？", "以后再说", "立即获取");
        } else if (data.qfgmqg == 1) {
            Intent intent = new Intent(this.this$0.activity, PoolRoomEquipmentNumActivity.class);
            intent.putExtra("serial", data.serial);
            intent.putExtra("seconds", data.seconds);
            this.this$0.activity.startActivity(intent);
        } else if (data.qfgmqg == 2) {
            Intent intent2 = new Intent(this.this$0.activity, PurchaseEquipmentActivity.class);
            intent2.putExtra("type", 3);
            intent2.putExtra("payTypeqf", 2);
            this.this$0.activity.startActivity(intent2);
        }
    }

    @Override
    public void onFailures(int errorNo, String strMsg) {
        ToastUtils.showToastMessage(this.this$0.activity, strMsg);
    }
}
