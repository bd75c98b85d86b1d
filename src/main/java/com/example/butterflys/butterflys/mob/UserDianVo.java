/*
 * A liker entry with nickname and user code, as listed in newTopicCommentVo.spoted_person_list.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：谁点我
 */

public class UserDianVo extends BaseVo{
    public String uname;// 用户昵称
    public int userCode;// 用户id
}
