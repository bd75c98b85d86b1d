/*
 * Describes one stuck post: the user's icon and sex, the post, its circle, and circle-owner and
 * VIP flags.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：被钉
 */

public class StickReleaseVo extends BaseVo{
    public String userIcon;// 被钉用户头像
    public int userIconType;// 头像类型
    public newTopicPojoVo newTopicPojo;// 帖子
    public SelectMyQuanVo circlePojo;// 圈子
    public int sex;// 用户性别
    public int if_qz;// 是否圈主
    public int if_vip;// 是否vip

    /**
     * Only the value 1 gives true; 0, 2 or any other int gives false.
     */
    public Boolean getIf_qz() {
        return if_qz == 1 ? true : false;
    }

    public Boolean getIf_vip() {
        return if_vip == 1 ? true : false;
    }
}
