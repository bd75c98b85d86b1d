/*
 * Decides what the join button does for one YuebaVo item: status 1 cancels the user's
 * participation, and any other status starts location-based sign-in. Both actions go through the
 * adapter's static call helpers.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.YuebaVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class YueActionClickListener implements View.OnClickListener {
    final  YueQiuAdapter adapter;
    final YuebaVo yueVo;

    YueActionClickListener(YueQiuAdapter yueQiuAdapter, YuebaVo yuebaVo) {
        super();
        this.adapter = yueQiuAdapter;
        this.yueVo = yuebaVo;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // bindHolder hides this button for status 3 and 4.
        if (this.yueVo.status == 1) {
            YueQiuAdapter.callCancelJoin(this.adapter, this.yueVo);
        } else {
            YueQiuAdapter.callStartSignIn(this.adapter, this.yueVo);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
