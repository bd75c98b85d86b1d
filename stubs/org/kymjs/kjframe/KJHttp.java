/*
 * Sends each request over HttpURLConnection on a shared cached thread pool and posts the callback
 * outcome to the main thread; nothing is cached.
 */
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for KJFrame's HTTP facade: setConfig sets the config, get sends a GET and post a form
 * POST over HttpURLConnection on a worker thread. The answer reaches the callback on the main
 * thread: onSuccess with the body for a 2xx status, else onFailure with KJFrame's messages, then
 * onFinish.
 */
public class KJHttp {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private HttpConfig config = new HttpConfig();

    public void setConfig(HttpConfig config) {
        this.config = config;
    }

    public void get(String url, HttpCallBack callBack) {
        get(url, new HttpParams(), false, callBack);
    }

    /**
     * useCache is ignored here, so every GET goes to the network; in KJFrame it lets a cached
     * response be returned.
     */
    public void get(String url, HttpParams params, boolean useCache, HttpCallBack callback) {
        String query = params.encode();
        send("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, callback);
    }

    public void post(String url, HttpParams params, boolean useCache, HttpCallBack callback) {
        send("POST", url, params.encode(), callback);
    }

    private void send(String method, String url, String form, HttpCallBack callback) {
        callback.onPreStart();
        int timeout = config.timeout;
        WORKERS.execute(() -> {
            int code;
            String body;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setRequestMethod(method);
                if (form != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = conn.getResponseCode();
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                body = in == null ? "" : read(in);
                conn.disconnect();
            } catch (SocketTimeoutException e) {
                answer(callback, -1, "java.net.SocketTimeoutException: socket timeout");
                return;
            } catch (IOException e) {
                answer(callback, -1, "NoConnection error");
                return;
            }
            if (code >= 500) {
                answer(callback, code, "server error, Only throw ServerError for 5xx status codes.");
            } else if (code >= 300) {
                answer(callback, code, body);
            } else {
                MAIN.post(() -> {
                    callback.onSuccess(body);
                    callback.onFinish();
                });
            }
        });
    }

    private static void answer(HttpCallBack callback, int code, String message) {
        MAIN.post(() -> {
            callback.onFailure(code, message);
            callback.onFinish();
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
