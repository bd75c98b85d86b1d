package com.example.butterflys.butterflys.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp 转 px，按屏幕密度换算并四舍五入。For example 40dp at density 3.0 gives 120px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
