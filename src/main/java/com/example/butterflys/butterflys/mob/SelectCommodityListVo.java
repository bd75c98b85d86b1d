/*
 * Holds the filtered SelectCommodityVo goods as a list in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：筛选商品数据
 */

public class SelectCommodityListVo extends BaseVo{
   public List<SelectCommodityVo> data;
}
