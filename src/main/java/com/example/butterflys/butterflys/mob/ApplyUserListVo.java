/*
 * Wraps a list of ApplyUserVo in data, matching a JSON data array by field name.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 申请加入用户列表
 */
public class ApplyUserListVo extends BaseVo {
    public List<ApplyUserVo> data;
}
