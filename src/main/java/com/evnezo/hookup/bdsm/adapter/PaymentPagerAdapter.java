/*
 * Supplies the pages of the payment feature pager: one inflated view per page, with the
 * background, title and text chosen by the page index. The page view itself is the pager's key
 * object; instantiateItem adds it and destroyItem removes it.
 */
package com.evnezo.hookup.bdsm.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;

/**
 * 购买page的分页
 */
public class PaymentPagerAdapter extends PagerAdapter {
    private final String[] titles = {"Unlimited\ncommunication", "Likes you ", "See Who Visited " +
            "\nYour Profile"};

    private final String[] contents = {"Send private messages to anyone! \nRecall the sent " +
            "messages & photos anytime! ",
            "Find out just who might like you! ",
            "Check out who viewed your profile. \nThose users might be interested in you.me"};

    /**
     * There are five backgrounds, but getCount uses contents.length, which is 3, so only the first
     * three are used; titles, contents and bgs share one index.
     */
    private final int[] bgs = {R.drawable.bg_payment_1, R.drawable.bg_payment_2
            , R.drawable.bg_payment_3, R.drawable.bg_payment_4, R.drawable.bg_payment_5};

    @Override
    public int getCount() {
        return contents.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the very view returned from instantiateItem, since that view is the key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated without a parent and then added to the container, as the
        // PagerAdapter contract requires the page to be attached here.
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout
                .item_payment_top, null);
        contentView.findViewById(R.id.ll_out).setBackgroundResource(bgs[position]);
        ((TextView) contentView.findViewById(R.id.title)).setText(titles[position]);
        ((TextView) contentView.findViewById(R.id.content)).setText(contents[position]);
        container.addView(contentView);
        return contentView;
    }
}
