/*
 * Wraps a list of BalanceSubsidiaryVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 余额明细
 */
public class BalanceSubsidiaryListVo extends BaseVo {
    public List<BalanceSubsidiaryVo> data;
}
