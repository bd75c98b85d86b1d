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
class MyTerritoryRecyclerAdapter$16 extends HttpAppArrayCallBcak<SelectMyQuanListVo> {
    final MyTerritoryRecyclerAdapter this$0;

    MyTerritoryRecyclerAdapter$16(MyTerritoryRecyclerAdapter myTerritoryRecyclerAdapter, Class cls, Activity activity) {
        super(cls, activity);
        this.this$0 = myTerritoryRecyclerAdapter;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(SelectMyQuanListVo vo) {
        // An empty data list is shown as a disbanded team. Otherwise only the first entry is
        // passed on as "vo".
        if (vo.data.size() > 0) {
            Intent intent = new Intent(this.this$0.activity, MyTerritoryActivity.class);
            intent.putExtra("vo", vo.data.get(0));
            this.this$0.activity.startActivity(intent);
            // With pageType 2 the current screen is finished after the start, so Back skips it.
            if (this.this$0.pageType == 2) {
                this.this$0.activity.finish();
            }
        } else {
            ToastUtils.showToastMessage(this.this$0.activity, "该战队已解散");
        }
    }
}
