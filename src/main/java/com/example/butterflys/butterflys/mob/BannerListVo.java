/*
 * Wraps a list of BannerVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * banner集合
 */
public class BannerListVo extends BaseVo {
    public List<BannerVo> data;
}
