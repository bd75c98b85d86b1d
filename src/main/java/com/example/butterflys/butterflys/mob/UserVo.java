package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：用户数据
 */

public class UserVo extends BaseVo{
    public long id;// id
    public long userCode;// 用户编号(可弃用，id就是userCode)
    public String username;// 用户名
    public int sex;// 性别 0男 1女
    public String url;// 头像
    public int iconType;// 头像类型 1自定义头像
    public int if_vip;// 是否vip 0不是 1是
    //其他
    public boolean isSelect;// 是否选中

    public int integeral;// 蝴蝶积分

    /**
     * True only when if_vip is exactly 1. The result is autoboxed from a literal, so it is never
     * null.
     */
    public Boolean getIf_vip() {
        return if_vip == 1 ? true : false;
    }
}
