/*
 * Plain string triple of key, value and explain, with no behavior.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class HqxtzVo extends BaseVo {
    public String key;

    public String value;

    public String explain;
}
