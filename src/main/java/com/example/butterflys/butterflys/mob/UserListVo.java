/*
 * Holds a list of UserVo users in its data field.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：用户列表
 */

public class UserListVo extends BaseVo{
   public List<UserVo> data;
}
