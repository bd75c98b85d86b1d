/*
 * Middle level of a province, city and area tree. ProvinceVo lists these, and each one lists its
 * AreaListVo children in areaList. isSelect starts false and has no counterpart among the other
 * fields.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

public class CityListVo extends BaseVo {
	/**
	 * 所属城市id
	 */
	public int code;
	/**
	 * 所属区域
	 */
	public String name;
	/**
	 * 模式级别{1：省 2：市 3：区}
	 */
	public int level;

	/**
	 * 父级id
	 */
	public int parentId;

	/**
	 * 是否被选中
	 */
	public boolean isSelect = false;

	/**
	 * 区的集合
	 */
	public List<AreaListVo> areaList;
}
