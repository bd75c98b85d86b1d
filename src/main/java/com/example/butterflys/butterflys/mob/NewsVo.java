package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 消息的实体类
 */
public class NewsVo extends BaseVo {
    /**
     * 消息id
     */
    public int id;
    /**
     * 信息类型
     */
    public int type;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 用户code
     */
    public String userCode;
    /**
     * 发送时间
     */
    public String sendTime;
}
