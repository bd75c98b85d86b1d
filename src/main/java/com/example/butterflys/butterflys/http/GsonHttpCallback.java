package com.example.butterflys.butterflys.http;

import android.app.Activity;

import com.example.butterflys.butterflys.utils.ToastUtils;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpCallBack;

/**
 * Maps the reply's "data" onto T and hands it on with the reply headers (none reach KJFrame's
 * callback, so the array is empty). A refused request or a failed connection is toasted.
 */
public abstract class GsonHttpCallback<T> extends HttpCallBack {
    private final Class<T> classOfT;
    private final Activity activity;

    public GsonHttpCallback(Class<T> classOfT, Activity activity) {
        this.classOfT = classOfT;
        this.activity = activity;
    }

    protected abstract void onSuccess(T successResponse, Header[] headers);

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        try {
            JSONObject obj = new JSONArray(t).getJSONObject(0);
            if (obj.getInt("result") == 1) {
                Object data = obj.opt("data");
                onSuccess(new Gson().fromJson(data == null ? "null" : data.toString(), classOfT), new Header[0]);
            } else {
                ToastUtils.showToastMessage(activity, obj.getString("error_message"));
            }
        } catch (JSONException e) {
            ToastUtils.showToastMessage(activity, "Json字符串解析错误");
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        ToastUtils.showToastMessage(activity, strMsg);
    }
}
