/*
 * Shows a list of questions fetched from the server in a centered, full-width window, and when a
 * row is tapped sends that question to the user whose id came in the launching intent. onCreate
 * sizes the window, binds the views, builds the adapter and only then starts the list request.
 * OkHttp callbacks run off the main thread, so results reach the views only through handler
 * messages: message 0 swaps in the parsed list, and message 1 recolors the tapped row and shows
 * the popup. Both requests share one client and send the stored token header.
 */
package com.evnezo.hookup.bdsm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.model.SayHi;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;
import com.evnezo.hookup.bdsm.utils.UiUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SayHiActivity extends Activity {

    private BaseAdapter baseAdapter;
    /**
     * Null until the first successful list response arrives; only handler message 0 assigns it.
     */
    private List<SayHi.Data> data;
    OkHttpClient client;
    private ListView sayhi_lv;
    private TextView sayhi_cancel;
    private ImageView sayhi_img;
    /**
     * Taken from the "USERID" extra and put unchanged into the launch URL, so it stays null if the
     * extra is absent.
     */
    private String userId;
    /**
     * Holds the text view of the row tapped last, so handler message 1 knows which row to recolor.
     */
    private TextView textView;
    Context context;
    /**
     * Stored as the row's tag, so recycled rows reuse the found text view instead of calling
     * findViewById again.
     */
    public class ViewHolder {
        TextView item_sayhi_tv01, item_sayhi_tv02;
    }

    /**
     * The handler is built while the activity is constructed on the main thread, so OkHttp
     * callbacks send messages here to touch views. Message 0 replaces data with its list and
     * refreshes the list view. Message 1 recolors the tapped row and shows the confirmation
     * popup. Any other what, including the delayed 2, does nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    data = (List<SayHi.Data>) message.obj;
                    baseAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    textView.setTextColor(context
                            .getResources().getColor(R.color.sayhai));
                    UiUtils.PopWindowsPop(SayHiActivity.this, sayhi_img, "Question send successfully, please wait for reply.");
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and that does
            // nothing here.
            return false;
        }
    });

    @Override
    protected void onNewIntent(Intent intent) {
        // Later getIntent calls see the new intent, but userId is read only in onCreate, so it
        // keeps the value from creation.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero padding, together with the MATCH_PARENT width below, lets the content reach both
        // screen edges.
        decorView.setPadding(0, 0, 0, 0);

        // The window is full width, as tall as its content, and centered. These attributes are
        // applied before setContentView.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi);
        context=this;
        // One client serves both getData and sendQuestion.
        client = new OkHttpClient();

        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("USERID");
        }

        // initView must run first because initData attaches the adapter to sayhi_lv. getData comes
        // last because handler message 0 calls notifyDataSetChanged on that adapter.
        initView();
        initData();
        getData();
    }

    public void initView() {
        sayhi_cancel = findViewById(R.id.sayhi_cancel);
        sayhi_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sayhi_lv = findViewById(R.id.sayhi_lv);

        sayhi_img = findViewById(R.id.sayhi_img);

    }

    public void initData() {

        baseAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns placeholders because the click listener reads data directly by position.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                LayoutInflater inflater = LayoutInflater.from(SayHiActivity.this.context);
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_sayhi, null);
                    holder.item_sayhi_tv01 = convertView.findViewById(R.id.item_sayhi_tv01);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The concatenation turns a null content into the text "null" rather than
                // throwing.
                holder.item_sayhi_tv01.setText("" + data.get(position).getContent());
                return convertView;
            }
        };

        sayhi_lv.setAdapter(baseAdapter);
        sayhi_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request is asynchronous, so the row is recolored and the popup is shown at
                // once, whatever the server later answers. textView is assigned before message 1
                // is sent so the handler recolors the tapped row.
                sendQuestion(data.get(position).getId());
                textView = view.findViewById(R.id.item_sayhi_tv01);
                handler.sendEmptyMessage(1);
                handler.sendEmptyMessageDelayed(2, 1000);
            }
        });
    }

    public void getData() {
        // Both values are sent as JSON strings, giving {"appType":"100","gender":"1"}. The key
        // order depends on the map.
        Map<String, Object> map = new HashMap<>();
        map.put("appType", "100");
        map.put("gender", "1");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(HttpUtils.BaseUrl + "fate/api/question/issue/list")
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed, and failures or other codes leave the list as it
                // was. The body can be read only once, so the same string is logged and parsed.
                // data is replaced through the handler, on the main thread where the list view
                // reads it.
                if (response.code() >= 200 && response.code() < 300) {
                    String responseText = response.body().string();
                    Log.e("OKHttp", responseText);
                    Gson gson = new Gson();
                    SayHi sayHi = gson.fromJson(responseText, SayHi.class);
                    // If the parsed response has no data list, data becomes null and the list
                    // shows no rows.
                    handler.obtainMessage(0, sayHi.getData()).sendToTarget();
                }
            }
        });
    }

    /**
     * Sends a GET to the launch path, built from userId and the question id. For example, userId
     * "7" and id 3 end the URL with "7/3". Only a 2xx body is read, and it is only logged.
     */
    public void sendQuestion(int id) {
        Request request = new Request.Builder()
                .url(HttpUtils.BaseUrl + "fate/api/question/launch/" + userId + "/" + id)
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() >= 200 && response.code() < 300) {
                    String responseText = response.body().string();
                    Log.e("OKHttp", responseText);
                }
            }
        });
    }
}
