/*
 * Wraps a single LbVo in data rather than a list.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class LbDataVo extends BaseVo {

    public LbVo data;
}
