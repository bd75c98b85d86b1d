/*
 * Wraps one payVo order result in its data field.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：支付
 */

public class pay extends BaseVo{
   public payVo data;
}
