package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：招募数据
 */

public class RecruitVo extends BaseVo{
    public int id;
    public String recruitInfo;// 招募介绍
    /**
     * Held as int here, while YuebaVo keeps circle ids as Long and RankVo as String, so convert
     * before comparing.
     */
    public int circleId;// 圈子id
    public String createTime;// 创建时间
    public int isDel;// 是否有效，0是没有，1是有
    public String circleName;// 圈子名称
    public String icon;// 圈子头像
    public String circleIntro;// 圈子介绍
    public String circleNumber;// 圈子账号
    public String province;// 省名称
    public String city;// 市名称
    public String area;// 区县名称
    public String address;// 地址
    /**
     * Raw timestamp. The age in days is carried separately in circleCreateTime.
     */
    public long createCircle;// 圈子创建时间，时间戳
    public String circleCreateTime;// 圈子创建天数（圈龄）
    public int circle_fighting_capacity;// 圈子战力
    public int circle_liveness;// 活跃度值
    public int rank;// 排行
    public int integeral;// 圈内总积分
    public int circleMemNum;// 圈子人数
    public int isGZ;// 圈子是否被当前用户关注 1关注 0圈子没有被当前用户关注


}
