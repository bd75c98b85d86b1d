package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：IM用户
 */

public class imUserVo extends BaseVo{
   public String icon;// 头像
   public String connect;// 信息
   /**
    * Type 0 is a time row. For type 2 read url instead of connect.
    */
   public int sendType;// 信息类型 0时间数据,1文本，2图片
   public long userId;// 用户id
   public String url;// 图片链接
   public String time;// 时间
   public String userName;// 用户名称
   public int sex;// 性别
}
