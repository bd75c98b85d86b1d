package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for a follow request on one ranking row. position is the index captured when the
 * request was made, so rankList must keep that order until the reply arrives.
 */
class TeamRankRecyclerAdapter$4
        extends HttpAppArrayCallBcak<Object> {
    final TeamRankAdapter adapter;
    final int position;

    TeamRankRecyclerAdapter$4(TeamRankAdapter adapter, Class clazz, Activity activity, String text, int position) {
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
        // Only success sets gzCircle; on failure the row is left unchanged.
        adapter.rankList.get(position).gzCircle = 1;
        adapter.notifyDataSetChanged();
    }
}
