/*
 * Groups three RankVo lists: circle points, user liveness and composite value rankings. Each list
 * field is null until assigned.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：排行（蝴蝶）
 */

public class RankingVo extends BaseVo{
    public List<RankVo> circle_integeral_rank;
    public List<RankVo> user_liveness_rank;// 当前用户所在的圈子用户活跃排名
    public List<RankVo> comprehensive_value_rank;// 当前用户所在的圈子圈子的综合值排名（蝴蝶）
}
