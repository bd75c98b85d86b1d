/*
 * Top level of the location tree: a name, level and parentId, and cityList of CityListVo children.
 * Unlike CityListVo it has no code field; isSelect starts false.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

public class ProvinceVo extends BaseVo {
	/**
	 * 所属区域
	 */
	public String name;
	/**
	 * 模式级别{1：省 2：市 3：区}
	 */
	public int level;

	/**
	 * 所属的父城市
	 */
	public int parentId;
	/**
	 * 是否被选中
	 */
	public boolean isSelect = false;

	/**
	 * 城市集合
	 */
	public List<CityListVo> cityList;
}
