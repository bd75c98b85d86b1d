/*
 * Wraps a list of HqxtzVo entries in data, matched to a JSON data array.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

public class HqxtzListVo extends BaseVo {
    public List<HqxtzVo> data;
}
