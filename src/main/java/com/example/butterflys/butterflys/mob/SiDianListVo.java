/*
 * Holds the SiDianVo comment records as a list in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：私钓数据
 */

public class SiDianListVo extends BaseVo{
   public List<SiDianVo> data;
}
