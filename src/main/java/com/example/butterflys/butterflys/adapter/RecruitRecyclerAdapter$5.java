package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for an unfollow request on one row. position is the index captured when the request was
 * made, so items must keep that order until the reply arrives.
 */
class RecruitRecyclerAdapter$5
        extends HttpAppArrayCallBcak<Object> {
    final RecruitListAdapter adapter;
    final int position;

    RecruitRecyclerAdapter$5(RecruitListAdapter adapter, Class clazz, Activity activity, String text, int position) {
        super(clazz, activity, text);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailures(int code, String msg) {
        ToastUtils.showToastMessage(adapter.activity, msg);
    }

    @Override
    public void onSuccess(Object responseObject) {
        ToastUtils.showToastMessage(adapter.activity, "已取消关注");
        // Only success clears the flag; on failure the row keeps isGZ as it was.
        adapter.items.get(position).isGZ = 0;
        adapter.notifyDataSetChanged();
        // The broadcast lets other screens refresh.
        adapter.broadcastManager.sendBroadcast(new Intent("shenqing_switch"));
    }
}
