package com.example.butterflys.butterflys.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the fragment's search keyword in step with the search box; the confirm button then loads
 * the first page for it.
 */
class AttentionZdSearchWatcher implements TextWatcher {
    final AttentionZdFragment fragment;

    AttentionZdSearchWatcher(AttentionZdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.keyword = s.toString().trim();
        fragment.page = 1;
    }
}
