/*
 * A second alias callback for MainActivity, and its gotResult also ignores the code, alias and tag
 * set.
 */
package com.example.butterflys.butterflys.ui;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 极光设置别名回调
 */
class MainAliasCallbackAlt implements TagAliasCallback {
    final MainActivity activity;

    MainAliasCallbackAlt(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> arg2) {
    }
}
