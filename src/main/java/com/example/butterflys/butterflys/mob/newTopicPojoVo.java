package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：帖子
 */

public class newTopicPojoVo extends BaseVo{
    public int userID;// 帖子发表人id
    public String userName;// 帖子发表人
    public String id;// 帖子ID
    public String title;// 帖子标题
    public String compress_image_url;// 帖子缩略图
    /**
     * Starts empty rather than null, unlike the other strings.
     */
    public String imageUrl="";// 帖子图片
    public String content;// 帖子内容
    public int pageView;// 浏览量
    public int replies;// 回复量
    public int circleID;// 发表在圈子ID
    public int post_circle_id;// 发表在圈子ID（混合圈子时候使用）
    public String circleName;// 到哪个圈子去
    public String createTime; //创建时间
    public int status = 0;// 帖子状态（0：话题贴,非零：常规贴）
    public int postType = 1;// 帖子类型（1普通贴，2，加密贴，3攻略贴）
    public int dz_number;// 点赞人数

    /**
     * True for any non-zero status, so every non-zero value counts alike.
     */
    public boolean getIsStatus() {
        return status != 0 ? true : false;
    }
}
