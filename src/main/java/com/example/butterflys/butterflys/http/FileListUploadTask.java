package com.example.butterflys.butterflys.http;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传一组文件：以multipart方式把文件逐个作为"file"提交到执行时传入的地址。
 * <p>
 * The reply is read like the other requests: a JSON array whose first object has result and data.
 * With result 1, data lists one object per file with imageUrl and compress_image_url, and the
 * callback gets onSuccessWithMessage(compressed urls, urls), each url followed by a comma, e.g.
 * ("c1,c2,", "u1,u2,"). Any other reply, or no reply, goes to onSuccess with the reply text so
 * the caller can close its dialog.
 */
public class FileListUploadTask extends AsyncTask<String, Void, String> {
    private static final String BOUNDARY = "----ButterflysUploadBoundary";
    private List<File> files;
    private FileUploadHelper.UploadCallback uploadCallback;

    public FileListUploadTask(List<File> files, FileUploadHelper.UploadCallback uploadCallback) {
        this.files = files;
        this.uploadCallback = uploadCallback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The helpers append the param JSON unencoded; its quotes and braces are
            // percent-encoded here so the request line is valid.
            URL url = new URL(params[0]);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                    url.getPath(), url.getQuery(), null);
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(uri.toURL()
                    .openConnection());
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            for (File file : files) {
                out.write(("--" + BOUNDARY + "\r\n"
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            copy(in, reply);
            in.close();
            conn.disconnect();
            return new String(reply.toByteArray(), "UTF-8");
        } catch (IOException | URISyntaxException e) {
            return e.toString();
        }
    }

    @Override
    protected void onPostExecute(String reply) {
        try {
            JSONObject obj = new JSONArray(reply).getJSONObject(0);
            if (obj.getInt("result") == 1) {
                JSONArray data = obj.getJSONArray("data");
                StringBuilder compressUrls = new StringBuilder();
                StringBuilder urls = new StringBuilder();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject file = data.getJSONObject(i);
                    compressUrls.append(file.getString("compress_image_url")).append(",");
                    urls.append(file.getString("imageUrl")).append(",");
                }
                uploadCallback.onSuccessWithMessage(compressUrls.toString(), urls.toString());
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadCallback.onSuccess(reply);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
