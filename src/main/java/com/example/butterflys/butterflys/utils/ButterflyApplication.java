/*
 * Holds process-wide state that other code reaches through getInstance. That state is the circle
 * list, the user list, a count, a page index, a token, a position, a ready flag, a mode, and a
 * queue of pending text messages. onCreate stores the static instance and creates the message
 * queue, so getInstance and the pending-message methods depend on onCreate having run first.
 * onCreate also configures image loading, push messaging, the default font and crash reporting.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.mob.TextTriple;
import com.example.butterflys.butterflys.mob.UserVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ButterflyApplication extends Application {

    /**
     * Stays null until onCreate assigns it, so getInstance returns null before then.
     */
    private static ButterflyApplication instance;
    /**
     * 圈子列表
     */
    public List<SelectMyQuanVo> myQuanList = new ArrayList<SelectMyQuanVo>();

    /**
     * Starts at -3 and keeps that value until setStatus is called.
     */
    private int status = -3;
    public List<UserVo> users = new ArrayList<UserVo>();
    int count = 0;
    int pageIndex = 0;
    String token = "";
    public int position;
    private boolean ready;
    private int mode;
    public static ButterflyApplication getInstance() {
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void addUser(UserVo vo) {
        users.add(vo);
    }

    /**
     * Created in onCreate rather than here, so addPendingMessage, pollPendingMessage and
     * getPendingMessages expect onCreate to have run.
     */
    private List<TextTriple> pendingMessages;

    public void addPendingMessage(TextTriple message) {
        pendingMessages.add(message);
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Clears and refills the same list object, so a reference previously returned by getUsers sees
     * the new contents.
     */
    public void setUsers(List<UserVo> list) {
        users.clear();
        users.addAll(list);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before any other application code runs; onCreate calls install again.
        MultiDex.install(this);
    }

    /**
     * 初始化加载
     */
    public void initImageLoader() {
        // An empty URI and a failed load both show R.mipmap.image_error, and loaded images are
        // cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.image_error).showImageOnFail(R.mipmap.image_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isReady() {
        return ready;
    }

    public int getMode() {
        return mode;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Works as a first-in-first-out queue: with two messages queued, it returns and removes the
     * earlier one, leaving one. On an empty queue it leaves the queue untouched and returns a new
     * TextTriple filled with a fixed label and detail, so the result is never null.
     */
    public TextTriple pollPendingMessage() {
        TextTriple message = new TextTriple();
        if (pendingMessages.size() > 0) {
            message = pendingMessages.get(0);
            pendingMessages.remove(0);
        } else {
            message.label = "恋8全球通";
            message.detail = "圈主在领地可以发布“恋8全球通”消息，线上的所有用户都会看到哟";
        }
        return message;
    }

    /**
     * Returns the live queue, so changes made by callers change what pollPendingMessage returns.
     */
    public List<TextTriple> getPendingMessages() {
        return pendingMessages;
    }

    public List<UserVo> getUsers() {
        return users;
    }

    public void clearUsers() {
        users.clear();
    }

    public int getCount() {
        return count;
    }

    public String getToken() {
        return token;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        // From this point getInstance returns this object.
        instance = this;
        initImageLoader();
        // Resets the ready flag to false each time the process starts.
        ready = false;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The queue exists only from here on, and the pending-message methods need it.
        pendingMessages = new ArrayList<TextTriple>();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/youyuan.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
        PgyCrashManager.register(this);
    }
}
