/*
 * Alias-setting callback owned by MainActivity; gotResult ignores the code, alias and tags it
 * receives.
 */
package com.example.butterflys.butterflys.ui;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 极光设置别名
 */
class MainAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    MainAliasCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> arg2) {
    }
}
