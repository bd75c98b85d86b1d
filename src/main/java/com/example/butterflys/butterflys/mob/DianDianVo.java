/*
 * Flat record of one reply on a post. It pairs the replier's id, name, sex, icon and circle id and
 * name with the replied-to user's id and name and the replied-to content. It also carries the post
 * id, title and time. Ids are ints and times are strings; no field is derived from another.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class DianDianVo extends BaseVo {
    public int id;
    /**
     * 帖子标题
     */
    public String comment_title;
    /**
     * 回复人名称
     */
    public String comment_user_name;

    /**
     * 回复人ID
     */
    public int comment_user_id;

    /**
     * 回复人性别
     */
    public int comment_user_sex;

    /**
     * 回复内容
     */
    public String comment_content;

    /**
     * 被回复人ID
     */
    public int comment_by_user_id;

    /**
     * 被回复人名称
     */
    public String comment_by_user_name;

    /**
     * 被回复内容
     */
    public String comment_by_content;

    /**
     * 评论帖子ID
     */
    public int postId;

    /**
     * 评论人圈子ID
     */
    public int comment_user_circle_id;

    /**
     * 评论人头像
     */
    public String comment_user_icon;

    /**
     * 评论人圈子名称
     */
    public String comment_user_circle_name;
    /**
     * 评论时间
     */
    public String comment_time;
}
