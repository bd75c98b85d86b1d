/*
 * Holds the StickReleaseVo entries of the stuck-post list in data.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

import java.util.List;

/**
 * Function：被钉
 */

public class StickReleaseListVo extends BaseVo{
    public List<StickReleaseVo> data;
}
