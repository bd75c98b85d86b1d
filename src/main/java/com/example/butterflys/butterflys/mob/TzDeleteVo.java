/*
 * Two int flags for a topic; for both, 0 is the restricting state.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：话题判断逻辑
 */

public class TzDeleteVo extends BaseVo{
   public int del;// 是否删除，（0：删除，1：不删除）
   public int lock;// 是否锁定（0：锁定，1：解锁）
}
