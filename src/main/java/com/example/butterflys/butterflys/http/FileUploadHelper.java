/*
 * Starts file uploads to the qy.json endpoint. Each static method builds a URL with pid=1000602
 * and a Gson-encoded {"type":n} param, creates a task object holding the file or files and the
 * UploadCallback, then passes that task and the URL string to NBSAsyncTaskInstrumentation.execute.
 * uploadFile fixes type at 1 and adds no credentials. The other three methods append token and
 * userCode, read from LoginPrefs at the moment they run. The caller's callback is handed straight
 * to the task object.
 */
package com.example.butterflys.butterflys.http;

import android.app.Activity;
import android.os.AsyncTask;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 文件上传助手类
 */
public class FileUploadHelper {

    /**
     * 上传单个文件 不带token
     */
    public static void uploadFile(Activity mActivity, File uploadFile,
                                  final UploadCallback uploadCallback) {
        // 配置上传服务相关参数
        Gson gson = new Gson();
        // A raw Map holding one entry, so Gson serializes it as {"type":1} and no other keys reach
        // the server.
        Map paramsMap = new HashMap();
        paramsMap.put("type", 1);
        StringBuilder sb = new StringBuilder();

        // Gives ...qy.json?pid=1000602&param={"type":1}. The JSON is appended without URL
        // encoding.
        sb.append(ServerUrls.getQyJsonUrl()).append("pid=1000602&param=")
                .append(gson.toJson(paramsMap));

        // The task gets only the file and the callback; the URL reaches it as the single execute
        // argument.
        FileUploadTask task = new FileUploadTask(
                uploadFile, uploadCallback);

        NBSAsyncTaskInstrumentation.execute(task, sb.toString());
    }

    /**
     * 上传单个文件
     */
    public static void uploadFileWithToken(Activity mActivity, File uploadFile,
                                           final int type, final UploadCallback uploadCallback) {
        // The single file goes to the task both on its own and wrapped in a one-element list.
        final List<File> files = new ArrayList<File>();
        files.add(uploadFile);

        Gson gson = new Gson();
        Map paramsMap = new HashMap();
        paramsMap.put("type", type);

        StringBuilder sb = new StringBuilder();

        // With type 3 this yields
        // ...qy.json?pid=1000602&param={"type":3}&token=<token>&userCode=<code>. Token and
        // userCode are read on each call, so a later login change affects only later uploads.
        sb.append(ServerUrls.getQyJsonUrl()).append("pid=1000602&param=")
                .append(gson.toJson(paramsMap))
                .append("&token=" + LoginPrefs.getUserToken())
                .append("&userCode=" + LoginPrefs.getUserCode());

        FileUploadWithTokenTask task = new FileUploadWithTokenTask(uploadFile,
                files, uploadCallback);
        NBSAsyncTaskInstrumentation.execute(task, sb.toString());
    }

    /**
     * 上传单个文件
     */
    public static void uploadFileWithType(Activity mActivity, File uploadFile,
                                          final int type, final UploadCallback uploadCallback) {
        final List<File> files = new ArrayList<File>();
        files.add(uploadFile);

        Gson gson = new Gson();
        Map paramsMap = new HashMap();
        paramsMap.put("type", type);

        StringBuilder sb = new StringBuilder();

        sb.append(ServerUrls.getQyJsonUrl()).append("pid=1000602&param=")
                .append(gson.toJson(paramsMap))
                .append("&token=" + LoginPrefs.getUserToken())
                .append("&userCode=" + LoginPrefs.getUserCode());

        // For the same type this builds the same URL as uploadFileWithToken; the two methods
        // differ only in which task class receives the file.
        FileUploadWithTypeTask task = new FileUploadWithTypeTask(uploadFile,
                files, uploadCallback);
        NBSAsyncTaskInstrumentation.execute(task, sb.toString());
    }

    /**
     * 上传一组文件
     */
    public static void uploadFileListWithType(Activity mActivity,
                                              List<File> files, int type, final UploadCallback uploadCallback) {
        // 配置上传服务相关参数
        Gson gson = new Gson();
        Map paramsMap = new HashMap();
        paramsMap.put("type", type);

        StringBuilder sb = new StringBuilder();
        sb.append(ServerUrls.getQyJsonUrl()).append("pid=1000602&param=")
                .append(gson.toJson(paramsMap))
                .append("&token=" + LoginPrefs.getUserToken())
                .append("&userCode=" + LoginPrefs.getUserCode());

        // The caller's list is passed as is; an empty list is not rejected here.
        FileListUploadTask task = new FileListUploadTask(files,
                uploadCallback);

        NBSAsyncTaskInstrumentation.execute(task, sb.toString());
    }

    /**
     * Implemented by callers and handed to each task object. onSuccessWithMessage declares
     * JSONException, so an implementation may parse the message with org.json without catching.
     */
    public interface UploadCallback {
        /**
         * 上传成功回调方法
         */
        public void onSuccess(String data);

        /**
         * 上传成功回调方法
         */
        public void onSuccessWithMessage(String data, String message) throws JSONException;
    }

}
