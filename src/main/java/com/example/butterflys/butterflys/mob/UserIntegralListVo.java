/*
 * Holds the UserIntegralVo point records as a list in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：用户积分数据
 */

public class UserIntegralListVo extends BaseVo{
   public List<UserIntegralVo> data;
}
