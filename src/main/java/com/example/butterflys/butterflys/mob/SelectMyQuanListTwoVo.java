/*
 * Wraps one circlePojoVo, the latest my-circle details, in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：查询我的圈信息最新
 */

public class SelectMyQuanListTwoVo extends BaseVo{
   public circlePojoVo data;// 数据
}
