/*
 * Per-user fan-grab state: a seconds count, a sold-out flag for this round, and a serial.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：用户抢粉人数
 */

public class UserQfOrderVo extends BaseVo{
    public long seconds;// 秒数
    public int qfgmqg;// 本期抢蝴蝶被抢光次数 0未被抢光，1被抢光
    public int serial;// 序列号
}
