/*
 * Wraps a list of SelectMyQuanVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 当前用户关注的拳友圈列表
 */
public class AttentionZdListVo extends BaseVo {
    public List<SelectMyQuanVo> data;
}
