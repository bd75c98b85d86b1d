/*
 * App update data: latest and minimum versions, change notes, download URL and release time.
 */
package com.example.butterflys.butterflys.mob;

import com.example.butterflys.butterflys.base.BaseVo;

/**
 * Function：APP更新
 */

public class UpdateVo extends BaseVo{

    public int id;
    public String version;//版本号
    public String update_content;//更新内容
    public String minimum_version;//最小更新版本号
    public String apk_url;//下载地址
    public String release_time;//发行时间
}
