package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 轮播图
 */
public class BannerVo extends BaseVo {
    /**
     * 轮播ID
     */
    public int id;
    /**
     * 轮播图片
     */
    public String image;
    /**
     * banner描述
     */
    public String explain;
    /**
     * 跳转连接
     */
    public String link;
    /**
     * 跳转方式 0：html方式打开
     */
    public int jumpMode;
    /**
     * 轮播位置
     */
    public int location;
    /**
     * 轮播类型0：热门推荐；1：游戏公告；2：群内致辞
     */
    public int type;
    /**
     * 创建时间
     */
    public String createTime;
}
