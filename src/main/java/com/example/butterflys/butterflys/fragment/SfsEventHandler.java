/*
 * Drives the fragment's SmartFox chat session from client events posted as messages, matching each
 * event's type name case-insensitively. A successful connection leads to login, and a login leads
 * to creating or joining the room named after the stored circle. A room join updates the member
 * count and starts the delayed message on uiHandler. Later events keep the count and the message
 * list current, and a lost connection reconnects while the fragment is attached.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ImUserUtils;

import org.json.JSONException;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.requests.CreateRoomRequest;
import sfs2x.client.requests.JoinRoomRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.RoomSettings;

class SfsEventHandler extends Handler {
    final ImFragment fragment;

    SfsEventHandler(ImFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message must carry a BaseEvent in obj; the cast fails on anything else.
        BaseEvent event = (BaseEvent) msg.obj;
        if (event.getType().equalsIgnoreCase("connection")) {
            // Only a Boolean true success argument counts as connected; any other value takes the
            // failure branch.
            if (event.getArguments().get("success").equals(true)) {
                // The stored user name is sent as both the login name and the password, into the
                // fragment's zone.
                fragment.smartFox.send(new LoginRequest(LoginPrefs.getUname(), LoginPrefs.getUname(), fragment.zoneName));
            } else {
                // getActivity() is null once the fragment is detached, so notify and reconnect only
                // while attached.
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), "连接失败", Toast.LENGTH_SHORT).show();
                    fragment.initSmartFox();
                }
            }
        } else if (event.getType().equalsIgnoreCase("extensionResponse")) {
        } else if (event.getType().equalsIgnoreCase("connectionRetry")) {
        } else if (event.getType().equalsIgnoreCase("login")) {
            // 登录成功，加入会议
            if (fragment.smartFox.getRoomByName(MyQuanPrefs.getCircleName()) == null) {
                // The client knows no room by this name, so it creates one for up to 10 users as a
                // non-game room. The true argument is autoJoin, which joins the creator to the new
                // room.
                RoomSettings setting = new RoomSettings(MyQuanPrefs.getCircleName());
                setting.setMaxUsers(10);
                setting.setGame(false);
                fragment.smartFox.send(new CreateRoomRequest(setting, true));
            } else {
                fragment.smartFox.send(new JoinRoomRequest(MyQuanPrefs.getCircleName()));
            }
        } else if (event.getType().equalsIgnoreCase("loginError")) {
            Toast.makeText(fragment.getActivity(), "登陆失败", Toast.LENGTH_SHORT).show();
        } else if (event.getType().equalsIgnoreCase("roomJoin")) {
            // The count comes from the room found by the stored circle name, so that room must be
            // known to the client here.
            fragment.userCountText.setText("成员 " + fragment.smartFox.getRoomByName(MyQuanPrefs.getCircleName()).getUserCount());
            Toast.makeText(fragment.getActivity(), "加入会议成功", Toast.LENGTH_SHORT).show();
            // 发送空消息
            fragment.uiHandler.sendEmptyMessageDelayed(0, 20000);
        } else if (event.getType().equalsIgnoreCase("roomJoinError")) {
            Toast.makeText(fragment.getActivity(), "加入会议错误", Toast.LENGTH_SHORT).show();
        } else if (event.getType().equalsIgnoreCase("connectionLost")) {
            if (fragment.getActivity() != null) {
                // Reconnects to the host and port kept on the fragment; once the fragment is
                // detached, the lost connection is left alone.
                fragment.connect(fragment.serverHost, fragment.serverPort);
            }
        } else if (event.getType().equalsIgnoreCase("userEnterRoom")) {
            fragment.userCountText.setText("成员 " + fragment.smartFox.getRoomByName(MyQuanPrefs.getCircleName()).getUserCount());
            User user = (User) event.getArguments().get("user");
            // Join and leave notices are appended as list items built with codes 5 and 6 and the
            // user's name.
            fragment.messageAdapter.addMessage(ImUserUtils.createImUser(5, user.getName()));
            // Selecting the last position scrolls the list to the newest item.
            fragment.listView.setSelection(fragment.listView.getCount() - 1);
        } else if (event.getType().equalsIgnoreCase("userExitRoom")) {
            fragment.userCountText.setText("成员 " + fragment.smartFox.getRoomByName(MyQuanPrefs.getCircleName()).getUserCount());
            User user = (User) event.getArguments().get("user");
            fragment.messageAdapter.addMessage(ImUserUtils.createImUser(6, user.getName()));
            fragment.listView.setSelection(fragment.listView.getCount() - 1);
        } else if (event.getType().equalsIgnoreCase("roomAdd")) {
        } else if (event.getType().equalsIgnoreCase("roomCreationError")) {
        } else if (event.getType().equalsIgnoreCase("publicMessage")) {
            try {
                // The message argument's text is parsed as a user JSON.
                fragment.messageAdapter.addMessage(ImUserUtils.parseImUser(event.getArguments().get("message").toString()));
                fragment.listView.setSelection(fragment.listView.getCount() - 1);
            } catch (JSONException e) {
                // A parse failure is only logged, and nothing is added to the list.
                e.printStackTrace();
            }
        } else if (event.getType().equalsIgnoreCase("roomVariablesUpdate")) {
        }
    }
}
