/*
 * Flat record of one comment on a post. It holds the commenter's id, name, gender and icon, the
 * comment and the content it answers, and the post id and time. There are no methods; every field
 * is public and filled by name.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class CaiCaiVo extends BaseVo {
    /**
     * 回复人性别
     */
    public int comment_user_gender;

    /**
     * 回复人名称
     */
    public String comment_user_name;

    /**
     * 回复内容
     */
    public String comment_content;

    /**
     * 被回复内容
     */
    public String comment_by_content;

    /**
     * 评论帖子ID
     */
    public int postId;

    /**
     * 评论人ID
     */
    public int comment_user_id;

    /**
     * 评论人头像
     */
    public String comment_user_icon;

    /**
     * 评论时间
     */
    public String comment_time;
}
