/*
 * Wraps one RankingVo in its data field, which holds the butterfly ranking lists.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：排行（蝴蝶）
 */

public class RankingObjectVo extends BaseVo{
    public RankingVo data;
}
