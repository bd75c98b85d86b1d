package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 余额明细
 */
public class BalanceSubsidiaryVo extends BaseVo {
    /**
     * 余额明细/积分明细ID
     */
    public int id;
    /**
     * 用户code
     */
    public String userCode;
    /**
     * 用户ID
     */
    public int userID;
    /**
     * 花费金额/获得积分
     */
    public int sum;
    /**
     * 来源类型0：签到，1：购物
     */
    public int type;
    /**
     * 来源描述
     */
    public String detail_time;
}
