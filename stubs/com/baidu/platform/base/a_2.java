// Stand-in for the Baidu search SDK's search base (com.baidu.platform.base.a_2): sends a request and hands the reply text to the parser a on the main thread.
package com.baidu.platform.base;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class a_2 {
    protected c a;

    /** Sends the request on its own thread; the parser set now gets the reply, or the SDK's inner error when none came. */
    protected boolean a(SearchRequest request) {
        final c parser = a;
        final String url = request.url();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String reply = fetch(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        parser.a(reply);
                    }
                });
            }
        }, "baidu-search").start();
        return true;
    }

    private static String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return c.NETWORK_ERROR_REPLY;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
