/*
 * Wraps a list of LoginVo user records in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 当前用户关注的用户列表
 */
public class AttentionUserListVo extends BaseVo {
    public List<LoginVo> data;
}
