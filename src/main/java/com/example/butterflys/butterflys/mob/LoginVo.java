/*
 * Full user profile record with public fields. Boxed fields such as id, phone, cardNo, level,
 * silver, onlineTime and onlineStatus stay null when their key is absent. Primitive fields such as
 * gold, sex or if_vip default to 0. userCode is a long here, though BalanceSubsidiaryVo and NewsVo
 * hold it as a String. circleId is a String here, though other records use an int.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class LoginVo extends BaseVo {
    /**
     * 用户id
     */
    public Long id;

    /**
     * 用户唯一标主
     */
    public long userCode;

    /**
     * 用户名称
     */
    public String uname;

    /**
     * Kept apart from uname; nothing in this class links the two.
     */
    public String name;

    /**
     * 手机号
     */
    public Long phone;

    /**
     * 头像地址
     */
    public String icon;

    /**
     * 头像类型
     */
    public int iconType;

    /**
     * 性别
     */
    public int sex;

    /**
     * 用户卡号
     */
    public Long cardNo;

    /**
     * 用户密码
     */
    public String password;

    /**
     * 是否来自认证token
     */
    public int type;

    /**
     * 金币数
     */
    public int gold;

    /**
     * 积分数
     */
    public int integral;

    /**
     * An int flag with no Boolean accessor, unlike if_vip.
     */
    public int hasCircle;
    /**
     * 是否修改过头像
     */
    public int changeIcon;
    /**
     * 是否改过昵称
     */
    public int changeUname;

    /**
     * 是否购买过礼包
     */
    public int buyPack;

    /**
     * 是否改过性别
     */
    public int changeSex;
    /**
     * 预留字段
     */
    public String ext1, ext2;

    /**
     * 地址
     */
    public String address;

    /**
     * 邮箱
     */
    public String email;
    /**
     * 个性签名
     */
    public String signature;
    /**
     * 个人级别
     */
    public Integer level;
    /**
     * 用户token
     */
    public String token;
    /**
     * 银币
     */
    public Integer silver;
    /**
     * 支付码
     */
    public String paymentCode;
    /**
     * 用户上线时间
     */
    public Long onlineTime;
    /**
     * 游戏累计时间
     */
    public Integer login_total_time;
    /**
     * 在线状态
     */
    public Integer onlineStatus;
    /**
     * 是否为vip会员
     */
    public int if_vip;
    /**
     * 会员到期时间
     */
    public String vip_time_limit;
    /**
     * 拳友圈ID
     */
    public String circleId;
    /**
     * 当前用户余额
     */
    public double balance;

    /**
     * 修改次数
     */
    public int modification_num;

    /**
     * 微信号
     */
    public String wxNickName;

    /**
     * True only when if_vip is exactly 1, the same rule ApplyUserVo and PostDetailHttpVo use.
     */
    public Boolean getIf_vip() {
        return if_vip == 1 ? true : false;
    }
}
