/*
 * Shows a row of remote images as an endlessly scrolling pager with a dot indicator and optional
 * timed auto-advance. setData turns photo records, plus an optional leading icon, into URL strings
 * and hands them to setImage. setImage rebuilds the page views, resizes the indicator and
 * refreshes the adapter. The adapter reports an effectively unlimited page count and maps each
 * position onto the view list by modulo, so the same views are reused as the user or the timer
 * moves forward. A main-thread handler holding the carousel weakly advances the pager one page per
 * interval until startLoop(false) removes its pending message.
 */
package com.evnezo.hookup.bdsm.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.model.Photos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */

public class CarouselView extends RelativeLayout{

    /**
     * What-code for auto-advance ticks; starting, stopping and each tick use it to find pending
     * messages.
     */
    private static final int MSG_LOOP = 1000; //轮播消息
    /**
     * Milliseconds between auto-advances, read both when a loop starts and when each tick
     * reschedules; being static, it is shared by every carousel.
     */
    private static long LOOP_INTERVAL = 3000; //轮播间隔
    private View root;
    private ViewPager viewPager;
    private ViewIndicator indicator;
    private List<String> imgUrls;
    RequestOptions options;
    /**
     * setImage joins this prefix in front of each entry before Glide loads it.
     */
    private String imgbaseurl = "http://img.example/";

    private OnItemClickListener onItemClickListener;
    private OnClickListener clickListener;
    private OnPageChangeListener onPageChangeListener;

    /**
     * One ImageView per pager slot; can hold more entries than data when setImage repeats images
     * to reach three views.
     */
    private List<View> views;
    /**
     * Copy of the current URL list; elsewhere only its size and emptiness are read, to gate
     * looping, clicks and the page count.
     */
    private List<Object> data;
    private List<Photos> list;
    private CarouselHandler handler;
    private MyAdapter adapter;
    private Context mContext;

    public CarouselView(Context context) {
        this(context, null);
    }


    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        initData();
        initView();
    }

    /**
     * 只允许设置内部的点击事件
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Any listener other than the internal clickListener is ignored, so outside code must use
        // setOnItemClickListener to react to taps.
        if (clickListener != l) {
            return;
        }
        super.setOnClickListener(l);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * list must be non-null; a given icon becomes image 0, so list entries start at index 1. With
     * an empty list and a null icon, imgUrls stays empty and setImage leaves the current pages
     * untouched.
     */
    public void setData(List<Photos> list, String icon) {
        this.list = list;
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        } else {
            imgUrls.clear();
        }
        if (icon != null) {
            imgUrls.add(icon);
        }
        for (int i = 0; i < list.size(); i++) {
            imgUrls.add(list.get(i).getImgUrl());
        }

        // Built before setImage because setImage applies these options to every image load.
        options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher) //加载成功之前占位图
                .fallback(R.mipmap.ic_launcher)    //地址为空时默认图
                .error(R.mipmap.ic_launcher); //加载失败后默认图

        setImage(imgUrls);
    }


    /**
     * 设置图片
     */
    public void setImage(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            return;
        }
        // Views are rebuilt from scratch on each call, and the indicator resets so its first dot
        // is marked.
        data.clear();
        data.addAll(urls);
        views.clear();
        int size = data.size();
        View itemView;
        ImageView imageView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        indicator.setIndicatorViewNum(size);
        // The pager keeps three pages alive, each needing a view of its own, so one or two images
        // get repeated views (three or four) that show them in turn.
        int count = size;
        while (count < 3) count += size;
        // With two images the four views load images 0, 1, 0, 1; with one image all three views
        // load image 0.
        for (int i = 0; i < count; i++) {
            itemView = inflater.inflate(R.layout.view_carouse_item, null);
            imageView = itemView.findViewById(R.id.view_carouse_item);
            Glide.with(mContext.getApplicationContext()).load(imgbaseurl + urls.get(i % size)).apply(options).into(imageView);
            // Any image tap goes through clickListener, which reports the current page rather than this
            // view's index.
            imageView.setOnClickListener(clickListener);
            views.add(imageView);
        }
        // The pager re-queries getCount here, which goes from 0 to unlimited once data is first
        // filled.
        adapter.notifyDataSetChanged();
    }

    /**
     * 开始轮播
     *
     * @param isBegin 是否开始轮播
     */
    public void startLoop(boolean isBegin) {
        // Looping needs at least two images; with one or none the call does nothing in either
        // mode.
        if (data == null || data.size() <= 1) {
            return;
        }
        if (isBegin) {  //开始轮播
            if (handler == null) {
                handler = new CarouselHandler(this);
            }
            // Repeated start calls queue extra ticks, but the first tick handled removes the rest
            // before rescheduling, so only one stays pending.
            handler.sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL);
        } else {    //停止轮播
            // The handler is dropped only when a tick is pending; otherwise it is kept and reused
            // by the next start.
            if (handler != null && handler.hasMessages(MSG_LOOP)) {
                handler.removeMessages(MSG_LOOP);
                handler = null;
            }
        }
    }

    private void init() {
        clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null || data.size() == 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    // The current item grows without bound, so modulo maps it back to an image
                    // index; page 7 with 3 images gives index 1. That index is below data.size(),
                    // which never exceeds views.size().
                    int index = viewPager.getCurrentItem() % data.size();
                    onItemClickListener.onItemClick(views.get(index), index);
                }
            }
        };

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The raw pager position is passed on; the indicator reduces it by its own dot
                // count.
                indicator.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    private void initData() {
        data = new ArrayList<Object>();
        views = new ArrayList<View>();
        adapter = new MyAdapter();
    }

    private void initView() {
        setFocusable(true);
        // clickListener is already set by init, so the override's check lets this through.
        setOnClickListener(clickListener);
        setDrawingCacheEnabled(false);
        setChildrenDrawingCacheEnabled(false);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        root = LayoutInflater.from(mContext).inflate(R.layout.view_carouse, this, true);
        viewPager = root.findViewById(R.id.carouse_vp);
        indicator = root.findViewById(R.id.carouse_vi);

        // ViewPager raises a limit below one to one, so the current page and one neighbour on each
        // side stay built, the three pages setImage pads for.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setClipChildren(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 设置item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            //有数据时页数无限大，实现循环轮播
            return data == null || data.size() == 0 ? 0 : Integer.MAX_VALUE;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // A view still attached, for example from an earlier position that mapped to the same
            // index, is detached first, because a view can have only one parent.
            ViewGroup parent = (ViewGroup) views.get(position % views.size()).getParent();
            if (parent != null) {
                parent.removeView(views.get(position % views.size()));
            }

            container.addView(views.get(position % views.size()));//添加页卡
            return views.get(position % views.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // With five or fewer views the page stays attached here and is detached later by
            // instantiateItem when its index comes round again.
            if (views.size() > 5) {
                container.removeView(views.get(position % views.size()));//删除页卡
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

    }

    /**
     * Runs on the main looper so it may move the pager; if the carousel has been collected,
     * handleMessage returns without rescheduling and the loop ends.
     */
    private static class CarouselHandler extends Handler {
        private WeakReference<CarouselView> weakReference = null;

        public CarouselHandler(CarouselView root) {
            super(Looper.getMainLooper());
            weakReference = new WeakReference<CarouselView>(root);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null) {
                return;
            }
            CarouselView root = weakReference.get();
            if (root == null || root.viewPager == null || root.viewPager.getAdapter() == null
                    || root.viewPager.getAdapter().getCount() <= 0) {
                return;
            }
            int index = root.viewPager.getCurrentItem();
            ++index;
            // Moves forward one page per tick; the adapter's modulo mapping turns the growing
            // index back onto the view list.
            root.viewPager.setCurrentItem(index);
            // Clears any duplicate ticks so exactly one stays queued after the send below.
            if (hasMessages(MSG_LOOP)) {
                this.removeMessages(MSG_LOOP);
            }
            sendEmptyMessageDelayed(MSG_LOOP, LOOP_INTERVAL);
        }


    }


}
