/*
 * Wraps a list of MyPointsVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 积分明细
 */
public class MyPointsListVo extends BaseVo {
    public List<MyPointsVo> data;
}
