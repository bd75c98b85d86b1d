/*
 * Opens the screen for a tapped match row, chosen by the match's status. Status 1, 2 and 3 open
 * MatchDetailActivity and status 4 opens WebActivity. Each intent carries the adapter's type and
 * the match under "vo". Nothing opens when there is no network connection.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.base.WebActivity;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.ui.MatchDetailActivity;
import com.example.butterflys.butterflys.utils.MediaUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MatchItemClickListener implements View.OnClickListener {
    final MatchListAdapter adapter;
    final YuebaVo match;

    MatchItemClickListener(MatchListAdapter adapter, YuebaVo match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The early return calls the click-trace exit as well, so every enter stays paired with an
        // exit on both paths.
        if (!MediaUtils.isNetworkConnected(adapter.activity)) {
            ToastUtils.showToastMessage(adapter.activity, "当前网络不可用，请检查你的网络设置");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        Intent intent = null;
        // Only status 3 also passes live_play_site under "path". Statuses 1 and 2 build the same
        // intent without it, and all MatchDetailActivity intents set HWCodec to false.
        if (match.status == 3) {
            intent = new Intent(adapter.activity, MatchDetailActivity.class);
            intent.putExtra("type", adapter.type);
            intent.putExtra("vo", match);
            intent.putExtra("path", match.live_play_site);
            intent.putExtra("HWCodec", false);
        }else if (match.status == 4) {
            intent = new Intent(adapter.activity, WebActivity.class);
            intent.putExtra("type", adapter.type);
            // Status 4 goes to the generic web screen, with a fixed "leftname" label instead of a
            // path or codec flag.
            intent.putExtra("leftname", "赛");
            intent.putExtra("vo", match);
        }else if (match.status == 1) {
            intent = new Intent(adapter.activity, MatchDetailActivity.class);
            intent.putExtra("type", adapter.type);
            intent.putExtra("vo", match);
            intent.putExtra("HWCodec", false);
        }else if (match.status == 2) {
            intent = new Intent(adapter.activity, MatchDetailActivity.class);
            intent.putExtra("type", adapter.type);
            intent.putExtra("vo", match);
            intent.putExtra("HWCodec", false);
        }

        // Any status other than 1 to 4 leaves the intent null, so the tap does nothing beyond the
        // trace calls.
        if (intent != null) {
            adapter.activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
