package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for an unfollow request on one ranking row. position is the index captured when the
 * request was made, so rankList must keep that order until the reply arrives.
 */
class TeamRankRecyclerAdapter$5
        extends HttpAppArrayCallBcak<Object> {
    final TeamRankAdapter adapter;
    final int position;

    TeamRankRecyclerAdapter$5(TeamRankAdapter adapter, Class clazz, Activity activity, String text, int position) {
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
        // Only success clears gzCircle; on failure the row is left unchanged.
        adapter.rankList.get(position).gzCircle = 0;
        adapter.notifyDataSetChanged();
    }
}
