/*
 * Holds a list of SelectMyQuanVo circle records in its data field.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：查询我的圈信息
 */

public class SelectMyQuanListVo extends BaseVo{
   public List<SelectMyQuanVo> data;// 数据
}
