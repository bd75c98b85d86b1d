package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：用户积分
 */

public class UserIntegralVo extends BaseVo{
   public int id;// id
   public String time;// 时间
   /**
    * Whole number in an int. Read it together with type below.
    */
   public int amount;// 金额
   public int userId;// 用户id
   public int type;// 类型（1：充值，2：消费，3：提现）
}
