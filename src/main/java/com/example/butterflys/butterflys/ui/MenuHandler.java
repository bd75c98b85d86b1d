/*
 * Turns the action codes posted by SideMenuView.scheduleMenuAction into work. Most codes build an
 * Intent that is started once at the end. Codes 10 to 12 open dialogs whose listeners call back
 * into the menu, and code 13 starts the order request. Messages arrive 150 ms after the drawer
 * starts closing, on the Looper of the thread that created this handler.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.dialog.ReportDialog;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;

class MenuHandler extends Handler {
    final SideMenuView menu;

    MenuHandler(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Stays null for the dialog, toast and request cases and for codes not listed here, so
        // only the cases that build an Intent start a screen.
        Intent nextIntent = null;

        switch (message.what) {
            case 2: {
                // Resets the Pinglun flag in AppStatePrefs to false before the screen opens.
                AppStatePrefs.setPinglunFlag(false);
                nextIntent = new Intent(this.menu.activity, CaiCaiActivity.class);
                break;
            }
            //世界发声
            case 3: {
                // Only a user whose login id, as text, equals the circle's creator id gets the
                // screen. Others get a toast, and nothing starts.
                if (MyQuanPrefs.getCreateCircle().toString().equals(LoginPrefs.getId().toString())) {
                    nextIntent = new Intent(menu.activity, WorldToSpeakActivity.class);
                } else {
                    ToastUtils.showToastMessage(menu.activity, "当前只有队长可发送世界喊话");
                }
                break;
            }
            case 4: {
                nextIntent = new Intent(menu.activity, EstablishQuanActivity.class);
                nextIntent.putExtra("type", 0);

                break;
            }
            case 5: {
                nextIntent = new Intent(menu.activity, FriendManageActivity.class);
                break;
            }
            case 6: {
                // Clears the QuanSqRed flag as the list screen is opened.
                AppStatePrefs.setQuanSqRed(false);
                nextIntent = new Intent(menu.activity, QuanSettingUserListActivity.class);

                break;
            }
            case 7: {
                nextIntent = new Intent(menu.activity, TransferQuanActivity.class);
                break;
            }
            //战队二维码
            case 8: {
                nextIntent = new Intent(menu.activity, QrcodeActivity.class);
                // Sends quanVo as it is when the message runs, so a setQuanVo made during the 150
                // ms delay is included.
                nextIntent.putExtra("vo", menu.quanVo);
                break;
            }
            //招募主页
            case 9: {
                nextIntent = new Intent(menu.activity, RecruitReleaseActivity.class);
                nextIntent.putExtra("vo", menu.quanVo);
                break;
            }
            case 10: {
                // The listener gets this handler so that a confirm can reach menu. The dialog
                // itself starts nothing.
                MessageDialog dialog = new MessageDialog(menu.activity, new JoinConfirmListener(this));
                dialog.showMessage(R.string.activity_dialog_context01);
                break;
            }
            case 11: {
                MessageDialog dialog = new MessageDialog(menu.activity, new DeleteConfirmListener(this));
                dialog.showMessage(R.string.activity_dialog_context02);
                break;
            }
            case 12: {
                ReportDialog dialog = new ReportDialog(menu.activity, new InputListener(this));
                dialog.showReportDialog();
                break;
            }
            case 13: {
                // Nothing is started here; PoolRoomOrderCallback picks the next screen or dialog
                // from the reply.
                menu.loadOrders();
                break;
            }
        }
        if (nextIntent != null) {
            menu.activity.startActivity(nextIntent);
        }
    }
}
