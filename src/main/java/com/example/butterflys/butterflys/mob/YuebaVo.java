package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：约吧
 */

public class YuebaVo extends BaseVo{
    public int id;// 比赛id
    public String chatRoomCode;// 聊天室编号
    /**
     * Ids here are boxed Long, so they stay null until set. Unboxing a null one throws.
     */
    public Long qfId;// 抢粉id
    public String competition_name;// 赛事名称
    public String competition_image_url;// 赛事图片
    public String competition_content;// 赛事内容
    public String competition_intro;// 赛事简介
    public String competition_site;// 比赛地点
    public String competition_time;// 比赛时间
    public String competition_regulation;// 比赛规定（费用）
    public Long circleId;// 举办比赛的圈子id
    public int sumOfConsumption;// 每期抢粉消耗蝴蝶数（弃用）
    public int apply_money;// 报名费用（弃用）
    public Long pay_user_id;// 举办方固定收到报名金的人（弃用）
    public String userIcon;// 圈子头像
    public Long createId;// 创建人id
    public String live_to_push_site;// 直播推流地址（弃用）
    public String live_play_site;// 直播播放地址（弃用）
    public int status;// 举办比赛的圈子n当前状态，0是禁用，1是在用
    public int if_live;// 判断是否在直播，0未直播，1直播中
    public String roomID;// 当前比赛直播的房间号
    public int maxmember;// 聊天室最大人数
    public int live_time;// 预计开始直播的时间（弃用）
    public String uname;// 圈子名称
    public int live_time_upper_limit;// 可以开始直播时间（弃用）
    public String xfgz;// 消费规则
    public int whether_public;// 是否公开 0未公开 1公开 后台添加的活动 固定充公开
    public String createTime;// 创建时间
    public String qf_address;// 抢粉地址
    /**
     * Coordinates arrive as text and must be parsed before any arithmetic.
     */
    public String longitude;// 精度
    public String latitude;// 纬度
    public int type;// 1抢蝴蝶赛事，2VIP抢蝴蝶赛事，3后台比赛，4.4S店抢蝴蝶赛事
    public List<RewardlistVo> rewardlist;// 赛事奖金集合
    public String pay_explain;// 支付说明（弃用）
    public int count;// 报名人数
    public List<uyqListVo> uyqList;// 当前已经报名的人数
    public String yq_manifesto;// 宣言
    public String successorActivity;// 继任领主说明
    /**
     * Only 1 and 2 are listed, so the default 0 means neither.
     */
    public int yqStatus;// 当前用户是否报名，1已报名，2已支付
    public String url;// 赛程封面
    public String accomplishTime;// 完成时间
    /**
     * 其他属性
     */
    public int layoutHeight;// item的layout视图高度
    /**
     * Starts collapsed. Set to true to expand the item.
     */
    public boolean isZk=false;// 是否展开

    /**
     * Starts at 0. Nothing here sets any other value, so callers assign it.
     */
    public int my_or_join_type=0;// 我的约吧或者我参加的约吧
}
