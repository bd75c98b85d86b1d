/*
 * Wraps a list of MyEquipmentVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 我的设备
 */
public class MyEquipmentListVo extends BaseVo {
    public List<MyEquipmentVo> data;
}
