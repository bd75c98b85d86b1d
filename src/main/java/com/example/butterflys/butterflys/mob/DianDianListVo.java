/*
 * Wraps a list of DianDianVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 点点列表
 */
public class DianDianListVo extends BaseVo {
    public List<DianDianVo> data;
}
