/*
 * Carries two separate YuebaVo event lists, data and myList, each null until assigned.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：约吧活动列表
 */

public class YuebaListVo extends BaseVo{
   public List<YuebaVo> data;
   public List<YuebaVo> myList;
}
