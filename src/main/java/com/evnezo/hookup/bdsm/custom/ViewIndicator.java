/*
 * Draws a horizontal, centred row of dot images for the carousel, one dot showing the selected
 * image and the rest the unselected one. setIndicatorViewNum rebuilds the row for a given count
 * and marks the first dot. setCurrentIndex then moves the mark, reducing any pager position modulo
 * that count.
 */
package com.evnezo.hookup.bdsm.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnezo.hookup.bdsm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播的小点
 * 选中为红点，其余为灰点
 */

public class ViewIndicator extends LinearLayout {

    private int[] dots; //点的样式
    private int mMarginLeft;    //点的间距
    private List<ImageView> imageViews = new ArrayList<>(); //图片的被引用
    private int mNum;   //点的数量
    /**
     * The dot currently marked, so setCurrentIndex can unmark it without touching the others.
     */
    private int oldIndex = 0; //旧的点
    Context mContext;

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        dots=new int[2];
        dots[0] = R.mipmap.mark_red;
        dots[1] = R.mipmap.mark_gray;

        // Gap in pixels placed before every dot except the first.
        mMarginLeft = 30;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
    }

    public void setIndicatorViewNum(int num){
        // With zero or one image no dots are shown; mNum and imageViews keep their previous values
        // here.
        if (num<= 1) {
            removeAllViews();
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        removeAllViews();
        imageViews.clear();
        mNum = num;
        oldIndex = 0;
        for (int i = 0; i <num; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                dot.setImageResource(dots[0]);
            } else {
                layoutParams.leftMargin = mMarginLeft;
                dot.setImageResource(dots[1]);
            }
            imageViews.add(dot);
            addView(dot, layoutParams);
        }

    }

    public void setCurrentIndex(int position) {
        if(mNum <= 0){
            return;
        }
        // Position 11 with 4 dots marks dot 3; the old dot is unmarked first, so when index equals
        // oldIndex the dot still ends up marked.
        int index = position % mNum;
        imageViews.get(oldIndex).setImageResource(dots[1]);
        imageViews.get(index).setImageResource(dots[0]);
        oldIndex = index;

    }
}
