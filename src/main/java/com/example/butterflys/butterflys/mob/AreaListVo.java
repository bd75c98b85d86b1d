package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Leaf level of the region tree, held in CityListVo.areaList.
 */
public class AreaListVo extends BaseVo {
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
}
