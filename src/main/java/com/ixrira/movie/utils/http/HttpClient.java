/*
 * Sends a form-encoded POST on a pool thread, parses the JSON reply into an HttpResponse and hands
 * it to the callback on the main looper. doPost is the entry; post does the blocking work and
 * folds any exception into an error result, so the callback runs once per request.
 */
package com.ixrira.movie.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrira.movie.utils.log.log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs on a background thread and delivers the parsed envelope {"code","message","data"} on the
 * main thread. A failed request still calls back, with code HttpResult.Error and data "".
 */
public class HttpClient {
    /**
     * A cached pool starts a thread when none is idle, so a slow request does not hold up others.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void doPost(String url, QueryString params, HttpCallback httpCallback) {
        executor.execute(() -> {
            HttpResponse res = post(url, params);
            mainHandler.post(() -> httpCallback.apply(res));
        });
    }

    private static HttpResponse post(String url, QueryString params) {
        HttpResponse res = new HttpResponse();
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts of 10 s to connect and 20 s per read surface as exceptions, caught below.
            con.setConnectTimeout(10000);
            con.setReadTimeout(20000);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = con.getOutputStream()) {
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 is turned into an exception so it takes the same error
            // path.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + con.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            // The body is read as UTF-8 whatever the headers say; text that is not a JSON object
            // fails here or on the next line and is caught.
            JSONObject json = JSON.parseObject(body.toString("UTF-8"));
            res.code = json.getIntValue("code");
            res.message = json.getString("message");
            Object data = json.get("data");
            // A missing data field becomes "" so callers such as playVideo can call
            // data.toString().
            res.data = data == null ? "" : data;
        } catch (Exception e) {
            log.write("http error " + url + ": " + e);
            // The catch rewrites all three fields, so a partly filled result never reaches the
            // callback.
            res.code = HttpResult.Error;
            res.message = e.toString();
            res.data = "";
        }
        return res;
    }
}
