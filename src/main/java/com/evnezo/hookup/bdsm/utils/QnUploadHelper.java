/*
 * Posts a file as a multipart form with OkHttp and reports the outcome to an UploadCallBack.
 * OkHttp calls back on its own thread, so both outcomes are posted to the main looper before the
 * callback runs. A network error reports status -1 with the exception text; a reply that is not
 * JSON, has a non-zero code or lacks data.key reports the HTTP status and the raw body.
 */
package com.evnezo.hookup.bdsm.utils;

import android.os.Handler;
import android.os.Looper;

import com.evnezo.hookup.bdsm.retrifit.HttpUtils1;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a picture to the app server's upload path (fields key, token and file); the reply's
 * data.key is the stored name, shown later as HttpUtils1.imgbaseurl + key. Callbacks run on the
 * main thread.
 */
public class QnUploadHelper {

    /**
     * One client serves all uploads, so connections and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void uploadPic(String filePath, final String key, String upToken, final UploadCallBack callBack) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("token", upToken)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(HttpUtils1.BaseUrl + "fate/api/upload")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf gives the exception's class and message as the error text.
                fail(callBack, key, -1, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the text is kept for the failure path below.
                String text = response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    // optInt gives 0 when code is absent, so such a reply still succeeds if
                    // data.key is there; success receives the stored key, not a full URL.
                    if (json.optInt("code") == 0) {
                        final String stored = json.getJSONObject("data").getString("key");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.success(stored);
                            }
                        });
                        // Returning here keeps the failure report below for every other case.
                        return;
                    }
                } catch (JSONException e) {
                }
                fail(callBack, key, response.code(), text);
            }
        });
    }

    private static void fail(final UploadCallBack callBack, final String key, int statusCode, String error) {
        // Only the status code and the error text carry information; the other arguments are empty
        // or zero.
        final ResponseInfo info = ResponseInfo.create(null, statusCode, "", "", "", "", "", "", 0, 0, 0, error, null, 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.fail(key, info);
            }
        });
    }

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }
}
