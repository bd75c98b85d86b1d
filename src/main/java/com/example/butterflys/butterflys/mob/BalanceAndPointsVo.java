/*
 * Wraps a single LoginVo in data rather than a list.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 余额和积分
 */
public class BalanceAndPointsVo extends BaseVo {
    public LoginVo data;
}
