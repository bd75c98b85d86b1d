package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：筛选商品
 */

public class SelectCommodityVo extends BaseVo{
    public int id;// id
    public int goodsCode;// 商品编号
    public String goods_name;// 商品名称
    public String goods_gg;// 商品规格（已弃用）
    public String goods_img;// 商品头像
    /**
     * Prices are whole ints. vipPrice applies instead for VIP users.
     */
    public int goods_price;// 商品单价（普通用户）
    public int vipPrice;// 商品单价（vip用户）
    public String goods_property;// 商品属性 国标/横版(先默认存国标/横版)
    public int goods_cost;// 商品成本
    public String goods_cs;// 商品厂商
    public int goods_inventory;// 商品库存
    /**
     * Holds the stock state rather than a goods category. Values run from 0 to 3.
     */
    public int goods_type;// 库存状态(0：禁用，1充足，2不足,3商品和库存已删除)
    public int goods_gold_price;// 商品积分
}
