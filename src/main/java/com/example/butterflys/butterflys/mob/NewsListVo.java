/*
 * Wraps a list of NewsVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 通知消息列表
 */
public class NewsListVo extends BaseVo {
    public List<NewsVo> data;
}
