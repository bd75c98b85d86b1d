/*
 * Holds one integer field, fyhbgame, and nothing else.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class FiveVo extends BaseVo {
    /**
     * 空瓶位
     */
    public int fyhbgame;
}
