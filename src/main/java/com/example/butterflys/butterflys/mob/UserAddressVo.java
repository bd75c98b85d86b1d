package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：用户地址
 */

public class UserAddressVo extends BaseVo{
       /**
        * Delivery address parts. The street is in detail_address, not address as in other VOs.
        */
       public String name;// 收件人
       public String phone;// 电话号
       public String province;// 省
       public String city;// 市
       public String area;// 区县
       public String detail_address;// 详细地址
}
