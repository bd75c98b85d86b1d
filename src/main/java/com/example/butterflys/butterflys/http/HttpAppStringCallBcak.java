/*
 * Turns KJHttp string callbacks into typed results. onSuccess parses the response as a JSON array
 * and inspects its first object. It then either forces a logout, converts that object to T with
 * Gson and calls onSuccess(T), or routes a failure through onFailure. onFailure rewrites three
 * known library messages into user-facing text before calling onFailures. Subclasses implement
 * only onSuccess(T) and onFailures. The three-argument constructor shows a loading dialog, which
 * onFinish dismisses.
 */
package com.example.butterflys.butterflys.http;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.example.butterflys.butterflys.dialog.LoadingDialog2;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.LoginActivity;
import com.example.butterflys.butterflys.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;

/**
 * 对返回结果进行处理
 */
public abstract class HttpAppStringCallBcak<T> extends HttpCallBack {
    /**
     * Stays null unless the three-argument constructor created it; onFinish checks for that before
     * dismissing.
     */
    private LoadingDialog2 dialog = null;
    private Class<T> classOfT = null;
    private Activity activity;
    // 验证token
    private static final int ERROR_LOGIN_TOKEN = -666;
    // 解析json字符串错误
    private static final int ERROR_CODE_JSON_PARSE = -777;
    // 返回json转对象错误
    private static final int ERROR_CODE_FROM_JSON_TO_OBJECT = -888;
    private static final String IS_RESULT = "result";

    public HttpAppStringCallBcak(Class<T> cls, final Activity activity) {
        this.classOfT = cls;
        this.activity = activity;
    }

    public HttpAppStringCallBcak(Class<T> cls, final Activity activity,
                                 String message) {
        this.classOfT = cls;
        this.activity = activity;
        // The dialog is shown at construction, before the request starts. If creating or showing
        // it throws, the exception is dropped and the request goes on regardless.
        try {
            dialog = new LoadingDialog2(activity);
            dialog.show();
        } catch (Exception e) {
        }
    }

    public abstract void onSuccess(T message);

    public abstract void onFailures(int code, String message);

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // Only these three exact strings are replaced; any other message reaches onFailures
        // unchanged.
        if(strMsg.equals("NoConnection error")){
            strMsg = "网络连接失败";
        }else if(strMsg.equals("java.net.SocketTimeoutException: socket timeout")){
            strMsg = "网络连接超时！";
        }else if(strMsg.equals("server error, Only throw ServerError for 5xx status codes.")){
            strMsg = "服务器正在开小差，请稍后重试！";
        }
        Log.e("error",strMsg);
        // 重写父类该方法 后面的对该方法的处理将通过抽象方法传递  具体实现需要到调用处实现
        this.onFailures(errorNo, strMsg);
    }

    /**
     * 请求结束时关闭加载对话框
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Dismiss errors are swallowed so that finishing a request never throws from here.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关键函数 把返回的Json字符串根据声明的类型进行封装
     * 
     * 参数(T)为外部实现抽象类时，传入的T类型数据
     * */
    @Override
    public void onSuccess(String t) { // 具体的请求处理
        super.onSuccess(t);
        Gson gson = new Gson();

        // debugMode is a static flag on JsonHttpClient, so it turns on this raw-response logging
        // for every callback at once.
        if (JsonHttpClient.debugMode)
            Log.e("TAG", t);
        try {
            // The body must be a JSON array, and only element 0 is read. A missing field read by
            // getInt or getString throws JSONException, which lands in the parse-error branch
            // below.
            JSONArray arry = new JSONArray(t);
            JSONObject jsonObject = new JSONObject(arry.get(0).toString());
            // error is checked before result, so error 1 wins whatever result holds. onFailures
            // runs first, then both prefs are cleared and the login screen starts; activity must
            // be non-null here.
            if (jsonObject.getInt("error") == 1) {
                onFailure(ERROR_LOGIN_TOKEN, "你的账号已在另一台设备中登录。如非本人操作，请及时登录并修改密码。");
                MyQuanPrefs.clearMyQuan();
                LoginPrefs.clearLogin();
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                CommonUtils.finishMainActivity();

            } else if (jsonObject.getInt(IS_RESULT) == 1) { // 此id为接口返回的全局结果
                /* 使用Gson转化数据 返回时为T(外部实现抽象类时传入的实例) */
                T message = null;
                try {
                    // The whole first object is converted, not a nested field, so T's fields match
                    // that object's top-level keys, such as a data key onto a data field.
                    message = gson.fromJson(jsonObject.toString(),
                            this.classOfT);
                } catch (JsonSyntaxException e) { // 转换错误
                    onFailure(ERROR_CODE_FROM_JSON_TO_OBJECT, "Json字符串转对象错误");
                    return;
                }

                // A null result ends here without calling either onSuccess(T) or onFailures.
                if (message == null) {
                    return; // 返回T为空 代表出错 直接返回
                }
                this.onSuccess(message);
            } else { // 如果result不为1 则代表是后端返回异常 是失败的情况的反馈
                // 调用onFailure传递错误码与错误描述
                this.onFailure(Integer.valueOf(jsonObject.getString(IS_RESULT)),
                        jsonObject.getString("error_message"));
            }

        } catch (JSONException e) { // 当解析json字符串出现异常
            e.printStackTrace();
            onFailure(ERROR_CODE_JSON_PARSE, "Json字符串解析错误");
        }
    }
}
