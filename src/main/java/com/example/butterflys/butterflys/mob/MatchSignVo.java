/*
 * Wraps a single CountHolder in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 签到数据结果
 */
public class MatchSignVo extends BaseVo {
    public CountHolder data;
}
