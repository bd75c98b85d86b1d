/*
 * Alias-setting callback for LoginActivity whose gotResult ignores the code, alias and tags it
 * receives.
 */
package com.example.butterflys.butterflys.ui;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 极光设置别名回调
 */
class LoginAliasCallback implements TagAliasCallback {
    final LoginActivity activity;

    LoginAliasCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> arg2) {
    }
}
