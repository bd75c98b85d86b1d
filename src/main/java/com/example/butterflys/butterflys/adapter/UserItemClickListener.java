/*
 * Toggles the selection of one user in UserSelectAdapter, keeps the adapter's selectedCount in
 * step, and notifies the handler after each change.
 */
package com.example.butterflys.butterflys.adapter;

import android.os.Message;
import android.view.View;

import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserItemClickListener implements View.OnClickListener {
    final UserSelectAdapter adapter;
    final int position;

    UserItemClickListener(UserSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (adapter.users.get(position).isSelect) {
            adapter.selectedCount--;
            adapter.users.get(position).isSelect = false;
            adapter.handler.sendMessage(new Message());
        } else {
            // The cap counts users selected before this screen as well. With 2 preselected and 3
            // selected, 5 > 4 blocks the tap, while 2 selected gives 4 and is allowed. Exit is
            // called before returning so every enter has a matching exit.
            if (adapter.selectedCount + adapter.preselectedCount > 4) {
                ToastUtils.showToastMessage(adapter.activity, "一次最多点点5个人哦");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            adapter.selectedCount += 1;
            adapter.users.get(position).isSelect = true;
            adapter.handler.sendMessage(new Message());
        }
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
