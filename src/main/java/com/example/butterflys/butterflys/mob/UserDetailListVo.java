/*
 * Wraps one UserDetailVo user and circle record in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：用户详情
 */

public class UserDetailListVo extends BaseVo{
    public UserDetailVo data;
}
