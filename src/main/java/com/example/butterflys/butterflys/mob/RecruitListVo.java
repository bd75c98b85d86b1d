/*
 * Holds the RecruitVo recruitment entries as a list in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：招募数据
 */

public class RecruitListVo extends BaseVo{
   public List<RecruitVo> data;
}
