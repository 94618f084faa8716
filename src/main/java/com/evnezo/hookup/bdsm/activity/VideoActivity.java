/*
 * Shows one post, with its text, view count and like count taken from intent extras, and loads its
 * image with Glide into the second image view. The first image view closes the screen, and the
 * fourth opens the poster's profile. giveLike posts a like state for user_id and shows a toast
 * only when the network call fails.
 */
package com.evnezo.hookup.bdsm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class VideoActivity extends Activity implements View.OnClickListener {


    private ImageView activityh_video_img01;
    private ImageView activityh_video_img02;
    private ImageView activityh_video_img03;
    private ImageView activityh_video_img04;
    private ImageView activityh_video_img05;
    private TextView activityh_video_tv01;
    private TextView activityh_video_tv02;
    private TextView activityh_video_tv03;
    private String images;
    private String location;
    private String text;
    private int good_count;
    private int view_count;
    private int me_is_good;
    private int user_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityh_video);
        Intent intent = getIntent();
        images = intent.getStringExtra("images");
        // The location is read from the extra key "loaction".
        location = intent.getStringExtra("loaction");
        text = intent.getStringExtra("text");
        // Missing int extras default to 0, so a missing count shows as "0 views" or "0 likes".
        good_count = intent.getIntExtra("good_count", 0);
        view_count = intent.getIntExtra("view_count", 0);
        me_is_good = intent.getIntExtra("me_is_good", 0);
        user_id = intent.getIntExtra("user_id", 0);
        activityh_video_img01 = findViewById(R.id.activityh_video_img01);
        // The second image gets no click listener; it only displays the loaded picture.
        activityh_video_img01.setOnClickListener(this);
        activityh_video_img02 = findViewById(R.id.activityh_video_img02);

        activityh_video_img03 = findViewById(R.id.activityh_video_img03);
        activityh_video_img03.setOnClickListener(this);
        activityh_video_img04 = findViewById(R.id.activityh_video_img04);
        activityh_video_img04.setOnClickListener(this);
        activityh_video_img05 = findViewById(R.id.activityh_video_img05);
        activityh_video_img05.setOnClickListener(this);

        activityh_video_tv01 = findViewById(R.id.activityh_video_tv01);
        activityh_video_tv01.setText(text);
        activityh_video_tv02 = findViewById(R.id.activityh_video_tv02);
        // For example, a view_count of 12 is shown as "12 views".
        activityh_video_tv02.setText(view_count + " views");
        activityh_video_tv03 = findViewById(R.id.activityh_video_tv03);
        activityh_video_tv03.setText(good_count + " likes");

        Glide.with(this)
                .load("http://media.example/" + images)
                .into(activityh_video_img02);
    }

    @Override
    public void onClick(View v) {
        // Taps on the third and fifth images reach this switch but match no case, so they do
        // nothing.
        switch (v.getId()) {
            case R.id.activityh_video_img01:
                finish();
                break;
            case R.id.activityh_video_img04:
                Intent intent =new Intent(this, PersonalDataActivity.class);
                // The profile screen receives the poster id under "VISITOR_ID", the same key used
                // by the visitor list.
                intent.putExtra("VISITOR_ID",user_id);
                startActivity(intent);
                start_Player();
                break;
        }
    }
    //点赞
    public void giveLike(int is_good) {
        Map<String, Object> map = new HashMap<>();
        map.put("handleId", "" + user_id);
        map.put("state", "" + is_good);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(HttpUtils.BaseUrl + "fate/api/relation/upvote")
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .post(body)
                .build();

        // A new client is created on each call instead of keeping one in a field.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback on a background thread, so the toast is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VideoActivity.this, "Network connection is failed!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful reply is only logged; the on-screen like count is not changed.
                if (response.code() >= 200 && response.code() < 300) {
                    String responseText = response.body().string();
                    Log.e("OKHttp", responseText);
                }
            }
        });
    }


    private void start_Player() {
    }
}
