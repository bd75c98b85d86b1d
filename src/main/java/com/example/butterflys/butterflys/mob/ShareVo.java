/*
 * Plain holder for share content: picture, link, title and description strings.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：分享
 */

public class ShareVo extends BaseVo{
   public String pic;
   public String link;
   public String title;
   public String desc;
}
