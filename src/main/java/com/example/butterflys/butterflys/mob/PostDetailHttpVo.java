/*
 * Post detail payload: the newTopic post, its newTopicComment list, and the current user's icon,
 * sex and VIP flag. It also carries the circle icon and three status flags. Boolean getters turn
 * the int flags into true or false.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * 帖子详情请求实体类
 */
public class PostDetailHttpVo extends BaseVo {
    public newTopicPojoVo newTopic;
    public List<newTopicCommentVo> newTopicComment;

    public String userIcon; // 当前用户头像地址
    public int userIconType;//当前用户头像状态
    public String circleIcon; // 拳友圈头像地址

    /**
     * Starts at -1, so a response without this key reads as not liked.
     */
    public int dzStatus = -1;//是否点赞
    public int hasNewComment;//是否有评论更新 用来显示小红点
    public boolean circleManage = false;//是否为管理员

    /**
     * 是否为vip会员
     */
    public int if_vip;

    public Boolean getIf_vip() {
        return if_vip == 1 ? true : false;
    }

    public boolean getCircleManage() {
        return circleManage;
    }

    /**
     * True only for 1; the default -1 and 0 both give false.
     */
    public boolean getDzStatus() {
        return dzStatus == 1 ? true : false;
    }

    /**
     * 用户性别
     */
    public int sex;
}
