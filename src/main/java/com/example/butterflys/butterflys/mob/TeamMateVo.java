package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：队员
 */

public class TeamMateVo extends BaseVo{
    public int id;
    public String url;
    public int total;
    public String rank;
    public int successPercent;
    public int sex;
    public String username;
    public int iconType;
    /**
     * 2 marks a deputy, so a plain numeric sort puts deputies after the captain.
     */
    public int isCaptain;// 队长标识 0 非队长 1 队长 2副队长
    public int if_vip;// 是否vip 0 不是 1 是
    public int userCode;// 邮件id
}
