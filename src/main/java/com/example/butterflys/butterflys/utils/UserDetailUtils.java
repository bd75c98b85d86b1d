package com.example.butterflys.butterflys.utils;

import android.app.Activity;

import com.example.butterflys.butterflys.dialog.UserMessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.UserDetailListVo;
import com.example.butterflys.butterflys.mob.UserDetailVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;

/**
 * 用户详情弹窗：请求用户详情后按与当前用户的圈子关系弹出 UserMessageDialog。
 */
public class UserDetailUtils {

    /**
     * 请求用户详情。circleId is the circle the user was seen in ("0" or "null" when none); the
     * reply is shown by showUserDetail, a failure as a toast.
     */
    public static void loadUserDetailList(Activity activity, String userId, String circleId) {
        ButterflyApi.inviteUserToCircle(userId, circleId,
                new UserDetailListCallback(UserDetailListVo.class, activity, "", activity));
    }

    /**
     * 显示用户详情弹窗。Without a circle in the reply the user's circle list is shown. Otherwise a
     * user of the viewer's own circle gets the circle stats, a viewer without a circle gets the
     * stats with the circle avatar opening the join request, and anyone else the short circle
     * card.
     */
    public static void showUserDetail(Activity activity, UserDetailVo data) {
        UserMessageDialog dialog = new UserMessageDialog(activity, null);
        Long myCircleId = MyQuanPrefs.getId();
        if (data.circle == null) {
            dialog.showCirclesDialog(data, data.sex);
        } else if (myCircleId.equals(data.circle.id)) {
            dialog.showCircleDialog(data);
        } else if (myCircleId == -1) {
            dialog.showFullDialog(data);
        } else {
            dialog.showCompactDialog(data);
        }
    }
}
