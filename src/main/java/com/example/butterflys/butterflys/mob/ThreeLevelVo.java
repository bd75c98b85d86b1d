/*
 * Holds the ProvinceVo list for province, city and district picking.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：省市联动
 */

public class ThreeLevelVo extends BaseVo{
   public List<ProvinceVo> data;
}
