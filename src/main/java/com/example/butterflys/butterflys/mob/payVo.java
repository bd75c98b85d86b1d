/*
 * Holds a payment JSON string together with its order id.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：支付
 */

public class payVo extends BaseVo{
   public String json;// json字符串
   public String orderId;// 订单号
}
