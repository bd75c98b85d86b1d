/*
 * Routes a tap on a news row to a screen chosen by the message type: 1 or 2 open MyEventActivity,
 * and 3 or 4 open MatchActivity. Type 15 opens EstablishQuanActivity only when no circle name is
 * stored in MyQuanPrefs. Every other type, 16 included, leaves intent null, so the tap does
 * nothing beyond tracing.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.butterflys.butterflys.mob.NewsVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.EstablishQuanActivity;
import com.example.butterflys.butterflys.ui.MatchActivity;
import com.example.butterflys.butterflys.ui.MyEventActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NewsClickListener implements View.OnClickListener {
    private final NewsAdapter adapter;
    private final NewsVo news;

    NewsClickListener(NewsAdapter adapter, NewsVo news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = null;
        switch (news.type) {
            case 1:
                intent = new Intent(adapter.activity, MyEventActivity.class);
                break;
            case 2:
                intent = new Intent(adapter.activity, MyEventActivity.class);
                break;
            case 3:
                intent = new Intent(adapter.activity, MatchActivity.class);
                break;
            case 4:
                intent = new Intent(adapter.activity, MatchActivity.class);
                break;
            case 15:
                // TextUtils.isEmpty is true for both null and a zero-length string, so either
                // counts as having no circle yet.
                if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
                    intent = new Intent(adapter.activity, EstablishQuanActivity.class);
                }
                break;
            default:
                break;
        }
        // Null here means no branch produced a target, so nothing is started.
        if ( intent != null) {
            adapter.activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
