/*
 * One post row in a list. It holds postId, title and content, the circle's icon, id and name, the
 * author's uname, gender, user_icon and vip int, and reply and view counts. createTime is a
 * string.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class QuanQuanVo extends BaseVo {
    public int postId;
    /**
     * 拳友圈头像
     */
    public String circleIcon;
    /**
     * 拳友圈ID
     */
    public int circleId;
    /**
     * 拳友圈名称
     */
    public String circleName;

    public int vip;

    public String uname ;
    public String content;
    public int replies;
    public String createTime;
    public int gender;
    public int pageView;

    public String title;
    public String user_icon;
}
