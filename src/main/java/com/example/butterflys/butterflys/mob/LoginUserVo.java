/*
 * Bundles a LoginVo user, a CircleUserVo circle, and an integer isRegister flag.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class LoginUserVo extends BaseVo {
    /**
     * 用户
     */
    public LoginVo user;
    /**
     * 拳友圈
     */
    public CircleUserVo circle;
    /**
     * 是否填写过信息
     */
    public int isRegister;
}
