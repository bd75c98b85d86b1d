/*
 * Wraps a list of GoldVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 金币列表
 */
public class GoldListVo extends BaseVo {
    public List<GoldVo> data;
}
