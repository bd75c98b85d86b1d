/*
 * Handles a tap on a circle row that CircleListAdapter binds. It compares the row's circle id with
 * the id stored in MyQuanPrefs. On a match it sets the application count to 1 and finishes the
 * hosting activity. Otherwise it opens MyTerritoryActivity for that circle.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleDetailClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    final SelectMyQuanVo circle;

    CircleDetailClickListener(CircleListAdapter adapter, SelectMyQuanVo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both sides are compared as strings, so a stored id 42 and a circle id 42 both become
        // "42" and match.
        if (MyQuanPrefs.getId().toString().equals(String.valueOf(circle.id))) {//点击进入自己的圈子
            ButterflyApplication.getInstance().setCount(1);
            adapter.activity.finish();//结束
        } else {//点击其他的圈子
            Intent gointent = new Intent(adapter.activity,
                    MyTerritoryActivity.class);
            gointent.putExtra("vo", circle);
            // The circle travels under the extra "vo", and any result returns to the hosting
            // activity's onActivityResult under request code 11.
            adapter.activity.startActivityForResult(gointent, 11);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
