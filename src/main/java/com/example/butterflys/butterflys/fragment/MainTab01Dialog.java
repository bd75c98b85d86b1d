/*
 * Base for the callback that checks red-packet match eligibility. It parses a FiveVo against the
 * tab's activity and keeps the MainTab01 for its dialog.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.FiveVo;

/**
 * 红包赛资格的回调，它弹出的对话框经 tab 回到 MainTab01
 */
abstract class MainTab01Dialog extends HttpAppObjectCallBcak<FiveVo> {
    final MainTab01 tab;

    MainTab01Dialog(MainTab01 tab) {
        super(FiveVo.class, tab.getActivity(), "");
        this.tab = tab;
    }
}
