/*
 * Wraps a single Alipay payment string in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：支付宝支付
 */

public class ZfbPayVo extends BaseVo{
 public String data;
}
