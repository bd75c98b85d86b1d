package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 余额
 */
public class BalanceVo extends BaseVo {
    /**
     * 余额数值
     */
    public double data;
}
