/*
 * One pack offer: packUrl, description, an integer money price and gold price, and stock count.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class LbVo extends BaseVo {
    /**
     * 包名
     */
    public String packUrl;

    /**
     * 钱
     */
    public int packPrice;

    /**
     * 描述
     */
    public String packDesc;

    /**
     * 金币
     */
    public int goods_gold_price;

    /**
     * 库存
     */
    public int goods_inventory;
}
