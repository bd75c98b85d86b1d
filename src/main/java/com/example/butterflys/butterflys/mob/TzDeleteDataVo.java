/*
 * Wraps one TzDeleteVo carrying a topic's delete and lock state.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：话题判断程序
 */

public class TzDeleteDataVo extends BaseVo{
    public TzDeleteVo data;
}
