/*
 * Holds only an integer id; LoginUserVo carries it as its circle field.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 用户所属拳友圈信息
 */
public class CircleUserVo extends BaseVo {
    public int id;
}
