/*
 * Wraps a list of CaiCaiVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 评论集合
 */
public class CaiCaiListVo extends BaseVo {
    public List<CaiCaiVo> data;
}
