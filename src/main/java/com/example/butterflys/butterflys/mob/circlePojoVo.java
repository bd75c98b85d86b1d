/*
 * Latest my-circle view: one SelectMyQuanVo plus follower count, circle points and four rank
 * strings.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：查询我的圈信息最新
 */

public class circlePojoVo extends BaseVo{
    public int circle_r_count;// 关注圈子的人数
    public SelectMyQuanVo circle;// 圈子数据

    /**
     * These point and rank strings share names with SelectMyQuanVo's fields but are separate
     * values.
     */
    public String circle_integeral_value;// 圈内积分
    public String circle_integeral_rank;// 圈积分排名
    public String comprehensive_value_rank;// 圈综合值排名
    public String circle_fighting_capacity_rank;// 圈战力值排名
    public String circle_liveness_rank;// 圈活跃度排名
}
