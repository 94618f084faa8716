/*
 * Shows a full-screen, swipeable gallery of images whose paths come in the launching intent, with
 * a page counter such as 2/5 and a back button that finishes the activity. onCreate reads the
 * extras, and initData builds the combined path list data and one ImageView per entry, loaded by
 * Glide from a fixed base URL plus the path. MyAdapter then hands those prebuilt views to the
 * ViewPager. The position field is shared: the page listener updates it and the delete handler
 * reads it to pick which image code to send. The delete button appears only when Constant.GM_FLAG
 * is 1 and pic_url is not empty.
 */
package com.evnezo.hookup.bdsm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.Constant;
import com.evnezo.hookup.bdsm.retrifit.BaseJson;
import com.evnezo.hookup.bdsm.retrifit.HttpUtils;
import com.evnezo.hookup.bdsm.retrifit.RequestBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureActivity extends Activity {

    Context mContext;
    RequestOptions options;
    ViewPager picture_vp;
    /**
     * Paths shown, in page order: every pic_url entry, followed by imgUrl when it was passed;
     * getCount and the counter text use its size.
     */
    List<String> data = new ArrayList<>();
    /**
     * One ImageView per entry of data at the same index; the adapter reuses these instead of
     * inflating pages on demand.
     */
    private List<View> views = new ArrayList<>();
    private TextView picture_tv;
    private ImageView picture_back;
    private ArrayList<String> pic_url = new ArrayList<>();
    /**
     * Index of the current page; starts from the position extra (0 if absent) and is updated on
     * every page selection.
     */
    private int position;
    private String imgbaseurl = "http://images.example/";
    private String imgUrl;
    /**
     * Image codes parallel to pic_url, filled only when the delete button is enabled;
     * deleteImgFromGm indexes it with position.
     */
    private ArrayList<String> mImgCodes = new ArrayList<>();
    private int mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On Lollipop and later the layout extends under a transparent status bar; the flags are
        // set before super.onCreate and the layout is inflated afterwards.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        mContext = PictureActivity.this;
        Intent intent = getIntent();
        // Callers must pass pic_url: the isEmpty check below and initData's addAll read it without
        // a null check.
        pic_url = intent.getStringArrayListExtra("pic_url");
        imgUrl = intent.getStringExtra("imgUrl");
        position = intent.getIntExtra("position", 0);

        picture_vp = findViewById(R.id.picture_vp);
        picture_tv = findViewById(R.id.picture_tv);
        picture_back = findViewById(R.id.picture_back);
        picture_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (Constant.GM_FLAG == 1 && !pic_url.isEmpty()) {
            mUserId = intent.getIntExtra("user_id", 0);
            mImgCodes = intent.getStringArrayListExtra("img_code");
            View deleteView = findViewById(R.id.iv_delete);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the page after the listed pictures shows imgUrl, which has no image code
                    if (position != pic_url.size()) {
                        deleteImgFromGm();
                    }
                }
            });
        }

        // initData must run before the adapter is set, because getCount and instantiateItem read
        // data and views.
        initData();

        // ViewPager raises a limit below 1 to 1, so one neighbour on each side still stays
        // attached.
        picture_vp.setOffscreenPageLimit(0);
        picture_vp.setClipChildren(false);
        picture_vp.setAdapter(new MyAdapter());
        picture_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                position = page;
                // The counter is 1-based: selecting page 0 of three items shows 1/3.
                picture_tv.setText((page + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        picture_vp.setCurrentItem(position);
        // The counter is also set directly so it shows even when no page change is reported, as
        // when position is 0.
        picture_tv.setText((position + 1) + "/" + data.size());

    }

    public void initData() {
        options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .fallback(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // Clearing first keeps a repeated call from appending a second copy of the paths.
        data.clear();
        data.addAll(pic_url);
        // imgUrl goes last, so with three pic_url entries it is page index 3, the index the delete
        // handler skips.
        if (imgUrl != null) {
            data.add(imgUrl);
        }

        views.clear();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < data.size(); i++) {
            // Only the inner ImageView is kept; it still has the inflated layout as its parent,
            // which instantiateItem removes before adding it to the pager.
            View layout = inflater.inflate(R.layout.picture_item, null);
            ImageView iv = layout.findViewById(R.id.picture_item_img);
            // The path is appended to the base URL; placeholder, fallback and error all show the
            // launcher icon.
            Glide.with(mContext).load(imgbaseurl + data.get(i)).apply(options).into(iv);
            views.add(iv);
        }
    }

    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (data != null && data.size() != 0) ? data.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, since instantiateItem returns the same view it
            // adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view still attached to its inflated layout or to an earlier container must be
            // detached first, because addView throws IllegalStateException for a child that
            // already has a parent.
            ViewGroup parent = (ViewGroup) views.get(position).getParent();
            if (parent != null) {
                parent.removeView(views.get(position));
            }
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,Object object) {
            // Views are removed only when there are more than five pictures; with five or fewer
            // each view stays in the container once added, and the parent check in instantiateItem
            // handles re-adding.
            if (views.size() > 5) {
                container.removeView(views.get(position));
            }
        }
    }

    private void deleteImgFromGm() {
        JSONObject jsonObject = new JSONObject();
        try {
            // position selects the code; mImgCodes needs an entry at that index or get throws
            // IndexOutOfBoundsException.
            jsonObject.put("imgCode", mImgCodes.get(position));
            jsonObject.put("status", "0");
            jsonObject.put("userId", mUserId);

            // The JSON object is sent as a UTF-8 application/json body; the outcome is reported
            // only by a toast, and data and the pages are left unchanged.
            HttpUtils.deleteImgFromGm(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()), new RequestBack() {
                @Override
                public void success(BaseJson json) {
                    // Code 0 means success; any other code shows the server's message.
                    if (json.getCode() == 0) {
                        Toast.makeText(PictureActivity.this, "success", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PictureActivity.this, json.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void error(String msg) {
                    Toast.makeText(PictureActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
