/*
 * Handles a tap on a recruit-list row. If the tapped circle's id matches the id stored in
 * MyQuanPrefs, it only sends the local "shenqing_yes" broadcast through the adapter's
 * broadcastManager. Otherwise it copies the RecruitVo's fields into a new SelectMyQuanVo and opens
 * MyTerritoryActivity with it as the "vo" extra.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.RecruitVo;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RecruitCircleClickListener implements View.OnClickListener {
    final RecruitListAdapter adapter;
    final RecruitVo circle;

    RecruitCircleClickListener(RecruitListAdapter adapter, RecruitVo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Compares text forms, so the stored id and the numeric circleId match whenever they print
        // the same; for example 17 and "17" are equal here.
        if (MyQuanPrefs.getId().toString().equals(String.valueOf(circle.circleId))) {
            adapter.broadcastManager.sendBroadcast(new Intent("shenqing_yes"));
        } else {
            SelectMyQuanVo selectMyQuanVo = new SelectMyQuanVo();
            selectMyQuanVo.id = (long) circle.circleId;//圈子Id
            selectMyQuanVo.circleIcon = circle.icon;//圈子图标
            selectMyQuanVo.circleName = circle.circleName;//圈子名称
            // The rank and value fields of SelectMyQuanVo hold strings, so numbers are converted
            // with String.valueOf. circle.rank fills both comprehensive_value_rank and
            // circle_integeral_rank.
            selectMyQuanVo.circle_fighting_capacity_rank = String.valueOf(circle.circle_fighting_capacity);//圈子战斗力
            selectMyQuanVo.comprehensive_value_rank = String.valueOf(circle.rank);//排名
            selectMyQuanVo.circle_liveness_rank = String.valueOf(circle.circle_liveness);//圈子活跃度
            selectMyQuanVo.createCircle = circle.createCircle;//圈创建者
            selectMyQuanVo.circle_number = Integer.valueOf(circle.circleNumber);//圈子成员数量
            selectMyQuanVo.circleTime = circle.circleCreateTime;//圈子成立时间
            selectMyQuanVo.circleIntro = circle.circleIntro;//圈子介绍
            selectMyQuanVo.province = circle.province;//圈子所在省份
            selectMyQuanVo.city = circle.city;//圈子所在城市
            selectMyQuanVo.area = circle.area;//圈子所在地区
            selectMyQuanVo.address = circle.address;//圈子所在详细位置
            selectMyQuanVo.circle_integeral_rank = String.valueOf(circle.rank);//圈子综合值排名
            selectMyQuanVo.circle_integeral_value = String.valueOf(circle.integeral);//圈子综合值

            // The adapter's activity is the launch context, and the copied object travels under
            // the "vo" key.
            Intent intent = new Intent(adapter.activity, MyTerritoryActivity.class);
            intent.putExtra("vo", selectMyQuanVo);
            adapter.activity.startActivity(intent);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
