package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：排行
 */

public class RankVo extends BaseVo{
    public String ID;// id
    public String circle_code;// 圈子code
    public String circleName;// 圈子名字
    public String circleIcon;// 圈子头像
    public String circleIntro;// 圈子简介
    public int gzCircle;// 是否关注圈子0未关注1已关注
    public int gzUser;// 是否关注人员0未关注1已关注
    public String circleCreateTime;// 圈龄（圈子创建天数）
    public String comprehensive_value;// 圈子综合战力
    public String circle_integeral;// 圈内积分
    public String successPercent;// 成功率
    //基本数据
    public String rank;// 排行
    /**
     * Numeric form of rank. The two fields are filled separately and nothing here keeps them in
     * step.
     */
    public int rankNum;// 排行数字
    public String icon;// 头像
    public String iconType;// 头像类型 1自定义
    public String uname;// 昵称
    public String sex;// 性别 0男 1女
    public String address;
    public String province;
    public String city;
    public String area;


    public Long createCircle;// 圈子创建生成时间戳
    public String circleId;// 圈子id，用于区分是否在同一圈子
    public String isCaptain;// 是否是队长 0 队员1 队长2 副队长

    public String circle_liveness;// 圈子活跃度（圈龄*活跃度）
    public String circle_fighting_capacity;// 圈子战力
    public String fighting_capacity;// 个人战力

    /**
     * Concatenates province, city, area and address in that order with no separator. Java turns
     * any null part into the word null, so one missing part shows as that text.
     */
    public String getAddress() {
        return province + city + area + address;
    }
}
