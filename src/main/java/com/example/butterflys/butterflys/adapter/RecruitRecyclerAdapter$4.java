package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.content.Intent;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for a follow request on one row. position is the row index captured when the request
 * was made, so items must keep that order until the reply arrives.
 */
class RecruitRecyclerAdapter$4
        extends HttpAppArrayCallBcak<Object> {
    final RecruitListAdapter adapter;
    final int position;

    RecruitRecyclerAdapter$4(RecruitListAdapter adapter, Class clazz, Activity activity, String text, int position) {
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
        ToastUtils.showToastMessage(adapter.activity, "关注成功");
        // Only success marks the row; on failure isGZ stays as it was.
        adapter.items.get(position).isGZ = 1;
        adapter.notifyDataSetChanged();
        // The broadcast lets other screens refresh.
        adapter.broadcastManager.sendBroadcast(new Intent("shenqing_yes"));
    }
}
