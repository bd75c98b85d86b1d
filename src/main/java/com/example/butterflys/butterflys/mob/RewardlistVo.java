/*
 * One prize row of an event's reward list, as held in YuebaVo.rewardlist; competitionID ties it to
 * that event.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：赛事奖金
 */

public class RewardlistVo extends BaseVo{
    public int id;// 奖金id
    public int competitionID;// 赛事比赛id（关联）
    public String bonus_content;// 奖金内容
    public String prize_level;// 名次
    public int reward_number;// 数量
}
