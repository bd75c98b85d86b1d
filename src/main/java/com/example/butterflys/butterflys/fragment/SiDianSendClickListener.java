/*
 * Send handler for SiDianFragment's comment box. It reads commentEdit and rejects empty text with
 * a toast. When a view has focus, it hides commentLayout and the soft keyboard and clears the
 * field. It then passes the text to sendComment.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SiDianSendClickListener implements View.OnClickListener {

    final SiDianFragment fragment;

    SiDianSendClickListener(SiDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The text is captured before the field is cleared below, so sendComment still receives
        // what was typed.
        String str = fragment.commentEdit.getText().toString();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showToastMessage(fragment.getActivity(), "还没有填写内容");
            // Exit is called before the early return so every enter has a matching exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        //隐藏键盘
        if (fragment.getActivity().getCurrentFocus() != null) {
            // Hiding and clearing happen only when a view has focus. Without focus the layout
            // stays open and the text remains, yet sendComment still runs.
            fragment.commentLayout.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view already checked non-null above.
            imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
            fragment.commentEdit.setText("");
        }

        //上传到服务器
        fragment.sendComment(str);
        NBSEventTraceEngine.onClickEventExit();
    }
}
