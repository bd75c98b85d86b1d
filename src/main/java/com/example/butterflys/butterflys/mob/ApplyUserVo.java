/*
 * One join request: ids, content, status, and the applicant's icon, name, sex and VIP flag.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 申请加入用户
 */
public class ApplyUserVo extends BaseVo {
    /**
     * 申请ID
     */
    public long id;
    /**
     * 用户ID
     */
    public long userID;
    /**
     * 拳友圈ID
     */
    public long circleId;
    /**
     * 申请内容
     */
    public String apply_to_join_content;
    /**
     * 申请状态
     */
    public long apply_to_join_status;
    /**
     * 头像类型
     */
    public long iconType;
    /**
     * 头像
     */
    public String icon;
    /**
     * 用户名称
     */
    public String uname;
    /**
     * 用户性别
     */
    public int sex;
    /**
     * 是否为vip会员
     */
    public int if_vip;

    /**
     * True only when if_vip is exactly 1; 0 or any other value gives false, never null.
     */
    public Boolean getIf_vip() {
        return if_vip == 1 ? true : false;
    }
}
