package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：用户详情
 */

public class UserDetailVo extends BaseVo{

    public int if_vip;// 是否VIP(0：普通用户,1：VIP用户)
    public int sex;// 性别 (0:男,1：女）
    public String username;// 用户名
    public String province;// 省
    public String city;// 市
    public String area;// 区县
    public int register_days;// 注册天数
    //下面是圈子详情
    public int user_identity;// 是否是该圈子的队长(0：老百姓,1：队员,2：队长,3：副队长,4：圈主,5：圈主)
    public int circle_gz_number;// 创建的圈子关注数
    public int gzUser;// 是否关注用户
    public int runAwayPercent;// 逃跑率
    public int circle_create_days;// 创建圈子天数
    public int circle_number_of_people;// 圈子人数
    public String circle_fighting_capacity;// 圈子战力
    public String circle_liveness;// 圈子活跃度
    /**
     * An int here, while SelectMyQuanVo holds this rank as a String.
     */
    public int comprehensive_value_rank;// 圈在综合排行中的排名
    public int byUserId;// 被用户id
    public int type;// 是否互相颦蹙（1是互相）（0不是）
    // 个人详情
    public int my_liveness;// 我的活跃度
    public int successPercent;// 成功率
    public String my_fighting_capacity;// 我的战力
    /**
     * circles holds a list and circle a single record. Both reuse SelectMyQuanVo.
     */
    public List<SelectMyQuanVo> circles;
    public SelectMyQuanVo circle;
    public String iconUrl;// 头像
    public int tz_gx_percentage;// 帖子贡献百分比
    public int total_number;// 全圈帖子总贡献
    public int user_yq_num;// 个人邀请数量
    public int user_newTopic_number;// 个人发帖数量
   public String my_fighting_capacity_rank;// 个人战力值在各自圈子的排名

    /**
     * The only setter here. All other fields are set directly as public fields.
     */
    public void setGzUser(int gzUser) {
        this.gzUser = gzUser;
    }
}
