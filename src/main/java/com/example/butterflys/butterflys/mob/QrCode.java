/*
 * Plain holder of a long userid and int id, type and competitionID; it has no methods.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

public class QrCode extends BaseVo {
    public long userid;

    public int id;

    public int type;

    /**
     * 比赛id
     */
    public int competitionID;
}
