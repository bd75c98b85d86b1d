/*
 * One VIP plan: id, current and original price, and its length in months.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：升级VIP
 */

public class VipVo extends BaseVo{
   public int id;// 编号
   public int curPrice;// 当前价格
   public int oriPrice;// 原价
   public int monthNum;// 月数
}
