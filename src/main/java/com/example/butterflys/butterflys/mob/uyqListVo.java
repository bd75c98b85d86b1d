package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：已经报名的人数
 */

public class uyqListVo extends BaseVo{
   public String icon;// 头像
   public String uname;// 用户名称
   /**
    * An unset int reads as 0, the first listed type.
    */
   public int iconType;// 头像类型（0微信图像，1自定义）
   public int sex;// 用户性别（0男 1女）
}
