/*
 * Ties an Activity to launching an external billiard game. start checks whether the game package
 * is installed and either requests the game's version config or shows a download prompt.
 * checkDevice makes sure Bluetooth is on before launchGame hands the user's phone, token and
 * device address to the game activity. The constructor registers a Bluetooth state receiver on the
 * activity, plus a lifecycle callback that unregisters both once that same activity is destroyed.
 * setType has to be called before launchGame for the gameobject extra to be added.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.MyEquipmentListVo;
import com.example.butterflys.butterflys.mob.UpdateVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.NotificationUpdateActivity;
import com.example.butterflys.butterflys.dialog.MessageDialog;

/**
 * Starts the billiard game. start leads to the version lookup, and checkDevice checks
 * Bluetooth before launching.
 */
public class ActivityHelper {
    /**
     * Both constants are mutable boxed Integers, and comparing them with the int gameType unboxes
     * them. Mode 1 sends three fields and mode 2 adds the circle number as a fourth.
     */
    public static Integer currentType = 1;
    public static Integer RED_PACKET_MODE = 2;
    String deviceMac;
    Activity activity;
    BluetoothManager bluetoothManager;
    BluetoothAdapter bluetoothAdapter;
    private int gameType;
    private ButterflyApplication app;
    /**
     * Created during field initialisation with this as its owner, before the constructor body runs
     * and registers it for Bluetooth state changes.
     */
    private BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);

    public ActivityHelper(Activity activity) {
        this.activity = activity;
        app = (ButterflyApplication) activity.getApplication();
        app.setReady(true);
        activity.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Every activity in the application reports here, so the identity check stops
                // another activity's destruction from unregistering this helper's receiver.
                if (destroyed == ActivityHelper.this.activity) {
                    destroyed.unregisterReceiver(stateReceiver);
                    // The callback removes itself so it does not outlive the activity it watches.
                    destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    // Starts the billiard game app, passing the user's credentials and the device address
    void launchGame(String content) {
        ButterflyApplication.getInstance().setPosition(3);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.butterfly.billiard", "com.butterfly.billiard.GameActivity"));
        // gameType must be set through setType beforehand. Any other value launches without
        // the gameobject extra.
        if (gameType == currentType) {
            // Colons are stripped from the address, so content "AA:BB:CC" with phone P and token T
            // gives "P@T@AABBCC".
            intent.putExtra("gameobject", LoginPrefs.getPhone() + "@" + LoginPrefs.getUserToken() + "@" + content.replace(":", ""));
        } else if (gameType == RED_PACKET_MODE) {
            intent.putExtra("gameobject", LoginPrefs.getPhone() + "@" + LoginPrefs.getUserToken() + "@" + content.replace(":", "") + "@" + MyQuanPrefs.getCircleNumber());
        }
        activity.startActivity(intent);
    }

    final void showUpdateDialog(String url, int version, String content) {
        Intent intent = new Intent(activity, NotificationUpdateActivity.class);
        // REORDER_TO_FRONT brings an existing NotificationUpdateActivity forward instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("Url_apk", url);
        intent.putExtra("type", version);
        intent.putExtra("content", content);
        intent.putExtra("game", true);
        activity.startActivity(intent);
    }

    final void promptUpdateWithoutWifi(String packageName, String url) {
        MessageDialog dialog = new MessageDialog(activity, new UpdateDialogCallback(this, packageName, url));
        dialog.showMessage("当前网络不是WiFi，是否立即下载");
    }

    final void loadGameVersion(int type) {
        // The response is parsed as UpdateVo and handled by UpdateCallback, which gets this helper
        // and the type passed in; start passes 1.
        ButterflyApi.loadAppConfig("4", new UpdateCallback(this, UpdateVo.class, activity, "", type));
    }

    final void showLatestVersion() {
        // The address list comes back as MyEquipmentListVo and is handled by EquipmentCallback
        // with this helper.
        ButterflyApi.loadAddressList(new EquipmentCallback(this, MyEquipmentListVo.class, activity, ""));
    }

    public void checkDevice() {
        bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on a device without Bluetooth, which the next check handles by
        // only printing a message.
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                // The game is not launched from this branch; BluetoothDialogCallback receives the
                // user's button choice.
                MessageDialog dialog = new MessageDialog(activity, new BluetoothDialogCallback(this));
                dialog.showMessageWithButtons("开始游戏前，打开手机蓝牙与电子球杆开关，才可畅玩游戏哟", "取消", "开起蓝牙");
            } else {
                // deviceMac must be non-null here, because launchGame calls replace on it.
                launchGame(deviceMac);
            }
        } else {
            System.out.println("没有蓝牙设备");
        }
    }

    public void setType(int type) {
        gameType = type;
    }

    public void start() {
        ButterflyApplication.getInstance().setPosition(1);
        // The package name checked here is the same one launchGame targets with its explicit
        // component.
        boolean installed = CommonUtils.isAppInstalled(activity, "com.butterfly.billiard");
        if (installed) {
            loadGameVersion(1);
        } else {
            MessageDialog dialog = new MessageDialog(activity, new GameDialogCallback(this));
            dialog.showMessage("系统检测到您未安装游戏，是否立即下载");
        }
    }
}
