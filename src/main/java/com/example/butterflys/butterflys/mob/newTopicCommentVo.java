package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：帖子评论
 */

public class newTopicCommentVo extends BaseVo{

    public int id;
    public int postID;// 帖子id
    public int type;// 类型,1评论
    public String comment_content;// 评论内容
    public int comment_user_id;// 评论用户id
    /**
     * Sex is a String here, while other VOs keep it as an int.
     */
    public String comment_user_sex;// 评论用户性别
    public int comment_user_circle_id;// 评论用户所在圈子id
    public String comment_user_circle_name;// 评论用户所在圈子名字
    public int comment_user_circle_iconType;// 评论用户所在圈子头像类型
    public String comment_user_circle_icon;// 评论用户所在圈子头像
    public String userIcon;// 评论用户头像
    public int userIconType;// 评论用户头像类型
    /**
     * comment_* fields describe the commenter and comment_by_* the user commented on.
     */
    public int comment_by_user_id;// 被评论用户id
    public String comment_user_name;// 评论用户姓名
    public String comment_by_user_name;// 被评论用户姓名
    public int comment_by_user_circle_id;// 被评论用户所在圈子id
    public String comment_by_user_circle_name;// 被评论用户所在圈子名字
    public int comment_order;// 评论记录
    public String comment_time;// 评论时间
    /**
     * Stays null until filled, so guard before counting likes.
     */
    public List<UserDianVo> spoted_person_list;// 点赞用户列表
}
