/*
 * Follows the same response flow as the array callback, except that on result 1 only the status
 * object's data field is mapped to T. The body must be a JSON array whose first element is an
 * object with error and result keys. An error of 1 clears the stored circle and login and returns
 * to the login screen, and other results go to onFailure with the server's message. Network and
 * parse failures reach onFailures with readable text, and the optional loading dialog closes in
 * onFinish.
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

public abstract class HttpAppObjectCallBcak<T> extends HttpCallBack {
    private static final String IS_RESULT = "result";
    private static final int ERROR_CODE_JSON_PARSE = -777;
    private static final int ERROR_CODE_FROM_JSON_TO_OBJECT = -888;
    private static final int ERROR_LOGIN_TOKEN = -666;
    private Class<T> classOfT;
    private Activity activity;
    private LoadingDialog2 dialog = null;

    public HttpAppObjectCallBcak(Class<T> classOfT, Activity activity) {
        this.classOfT = classOfT;
        this.activity = activity;
    }

    /**
     * Shows a loading dialog at once; if creating or showing it throws, the request goes on
     * without one and onFinish has nothing to dismiss.
     */
    public HttpAppObjectCallBcak(Class<T> classOfT, Activity activity, String dialogString) {
        this.classOfT = classOfT;
        this.activity = activity;
        try {
            dialog = new LoadingDialog2(activity);
            dialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        // Only these three exact library messages are replaced; any other message passes through
        // unchanged.
        if (strMsg.equals("NoConnection error")) {
            strMsg = "网络连接失败";
        } else if (strMsg.equals("java.net.SocketTimeoutException: socket timeout")) {
            strMsg = "网络连接超时！";
        } else if (strMsg.equals("server error, Only throw ServerError for 5xx status codes.")) {
            strMsg = "服务器正在开小差，请稍后重试！";
        }
        Log.e("error", strMsg);
        onFailures(errorNo, strMsg);
    }

    public abstract void onFailures(int errorNo, String strMsg);

    @Override
    public void onFinish() {
        super.onFinish();
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        if (JsonHttpClient.debugMode) {
            Log.e("TAG", t);
        }
        try {
            JSONArray response = new JSONArray(t);
            // Rebuilds the first element from its text, so a first element that is not an object
            // throws JSONException and ends in the parse-error path.
            JSONObject obj = new JSONObject(response.get(0).toString());
            if (obj.getInt("error") == 1) {
                // onFailures runs before the circle and login prefs are cleared and before the
                // login screen starts.
                onFailure(ERROR_LOGIN_TOKEN, "你的账号已在另一台设备中登录。如非本人操作，请及时登录并修改密码。");
                MyQuanPrefs.clearMyQuan();
                LoginPrefs.clearLogin();
                Intent mainIntent = new Intent(activity,
                        LoginActivity.class);
                activity.startActivity(mainIntent);
                CommonUtils.finishMainActivity();

            } else {
                if (obj.getInt("result") == 1) {
                    T bmob;
                    try {
                        // A missing or non-object data key throws JSONException, which bypasses
                        // the Gson catch and ends in the parse-error path with -777.
                        JSONObject jsonObject = obj.getJSONObject("data");
                        if (jsonObject == null) {
                            bmob = null;
                            onSuccess(bmob);
                        } else {
                            String s = jsonObject.toString();
                            // Example: {"error":0,"result":1,"data":{...}} maps only the data
                            // object into T.
                            bmob = gson.fromJson(s, classOfT);
                        }
                    } catch (JsonSyntaxException ex) {
                        onFailure(ERROR_CODE_FROM_JSON_TO_OBJECT, "Json字符串转对象错误");
                        return;
                    }
                    // A null result from Gson ends here without calling onSuccess.
                    if (bmob == null) {
                        return;
                    }
                    onSuccess(bmob);
                } else {
                    // Result codes other than 1 become the error number, for example 0 with the
                    // server's error_message.
                    onFailure(Integer.valueOf(obj.getString(IS_RESULT)), obj.getString("error_message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(ERROR_CODE_JSON_PARSE, "Json字符串解析错误");
        }
    }
}
