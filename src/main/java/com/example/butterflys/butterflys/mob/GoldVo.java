/*
 * One gold-coin product: an id and image, the base goldNum with a separate giftGoldNum, and an
 * integer price.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class GoldVo extends BaseVo {
    /**
     * 商品ID
     */
    public int id;

    /**
     * 图片地址
     */
    public String image;

    /**
     * 赠送金币数
     */
    public int giftGoldNum;

    /**
     * 将购买的金币数，原价
     */
    public int goldNum;

    /**
     * 人民币
     */
    public int price;
}
