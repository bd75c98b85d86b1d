package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：查询我的圈信息
 */

public class SelectMyQuanVo extends BaseVo{
    public Long id;// id
    public String groupId;// 环信群id
    public String circleName;// 圈子名字
    public String circleIcon;// 圈子头像
    public String circleIntro;// 圈子简介
    public Long createCircle;// 创建圈子时间,时间戳
    public int status;// 状态 0无效 1有效
    public String circleTime;// 建圈岁月（圈子创建这许久的时间）
    public int memNum;// 圈子人数(加上圈主)
    public String province;// 省名称
    public String city;// 市名称
    public String area;// 区县名称
    public String address;// 详细地址
    public String content;// 圈子内容
    public int circle_level;// 圈级 1~57
    public int circle_exp;// 圈经验
    public long time;// 圈年
    public int gz_status;// 0未关注圈子1已关注
    public int circle_HeadCount;// 圈子人数
    public int circle_r_count;// 关注圈子的人数
    public int newTopics;// 圈子新帖子数
    public int circle_number;// 圈子号
    public String circle_integeral_value;// 圈积分
    public int isPublic;// 圈子是否公开 1公开0不公开
    public int liveness;// 圈子活跃度
    public String circle_fighting_capacity_rank;// 圈子战力排名
    public String comprehensive_value_rank;// 圈子综合战力排名
    public String circle_integeral_rank;// 圈子积分排名
    public String circle_liveness_rank;// 圈子活跃度排名
    public int gzCount;// 圈子被关注次数
    public boolean isMsgBlocked;// 是否消息免打扰

    /**
     * Puts province, city and area on one line and the detail address on the next, e.g. "ABC" then
     * "D". Java prints a null part as the word null.
     */
    public String getAddress() {
        return province + city + area + "\n" + address;
    }

    /**
     * True only when gz_status is exactly 1. Any other value, such as 2 or -1, reads as not
     * followed.
     */
    public boolean getGz_status() {
        return gz_status != 0 && gz_status == 1;
    }

    public void setGz_status(boolean followed) {
        gz_status = followed ? 1 : 0;
    }
}
