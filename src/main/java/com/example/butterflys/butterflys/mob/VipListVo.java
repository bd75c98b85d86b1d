/*
 * Holds the offered VipVo upgrade plans as a list in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：升级VIP
 */

public class VipListVo extends BaseVo{
   public List<VipVo> data;
}
