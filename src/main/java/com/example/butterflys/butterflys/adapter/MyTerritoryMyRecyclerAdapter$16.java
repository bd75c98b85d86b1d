package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanListVo;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Looks up the team before opening MyTerritoryActivity.
 */
class MyTerritoryMyRecyclerAdapter$16 extends HttpAppArrayCallBcak<SelectMyQuanListVo> {
    final TerritoryAdapter this$0;

    MyTerritoryMyRecyclerAdapter$16(TerritoryAdapter territoryAdapter, Class cls, Activity activity) {
        super(cls, activity);
        this.this$0 = territoryAdapter;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(SelectMyQuanListVo vo) {
        // Empty data means the team was disbanded. Otherwise only the first entry is sent as "vo".
        if (vo.data.size() > 0) {
            Intent intent = new Intent(this.this$0.activity, MyTerritoryActivity.class);
            intent.putExtra("vo", vo.data.get(0));
            this.this$0.activity.startActivity(intent);
            // With listType 2 the current screen is finished after the start, so Back does not
            // return to it.
            if (this.this$0.listType == 2) {
                this.this$0.activity.finish();
            }
        } else {
            ToastUtils.showToastMessage(this.this$0.activity, "该战队已解散");
        }
    }
}
