package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * 我的设备
 */
public class MyEquipmentVo extends BaseVo {
    /**
     * 设备ID
     */
    public int id;
    /**
     * 设备mac
     */
    public String facility_mac;
    /**
     * 设备状态0：未绑定，1：已经绑定
     */
    public int facility_status;
    /**
     * 设备服务器CODE
     */
    public String facility_code;
    /**
     * 设备绑定时间
     */
    public String facility_binding_date;
}
