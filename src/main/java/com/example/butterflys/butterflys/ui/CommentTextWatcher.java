package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Copies the comment being typed into text_edit, the label of the closed comment bar. An empty
 * field shows the prompt "请填写踩踩内容", the same text the send button restores.
 */
class CommentTextWatcher implements TextWatcher {
    final PostDetailActivity activity;

    CommentTextWatcher(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.text_edit.setText("请填写踩踩内容");
        } else {
            activity.text_edit.setText(s.toString());
        }
    }
}
