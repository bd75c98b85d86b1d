/*
 * Wraps a list of QuanQuanVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 帖子列表List
 */
public class QuanQuanListVo extends BaseVo {
    public List<QuanQuanVo> data;
}
