package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：私钓数据
 */

public class SiDianVo extends BaseVo{
    public int id;// id
    /**
     * userId is the commenter and byUserId the one commented on. Keep them apart when linking to a
     * user.
     */
    public int userId;// 评论人id
    public String content;// 话题表内容
    public String userIcon;// 头像
    public String createTime;// 创建时间
    public int userSex;// 性别(0男 1女)
    public String userName;// 昵称
    public int byUserId;// 被评论人id
    public int byRead;// 是否阅读（0已读，1未读）
    public String byContent;// 话题表对应的内容
}
