// Stand-in for WheelView (com.wx.wheelview, not served): only the members this app calls.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * A vertical wheel of three visible rows; the middle row is the selection. It scrolls and flings
 * by touch and settles on a row, then tells the listener which item is selected.
 */
public class WheelView<T> extends View {

    private static final int WHEEL_SIZE = 3;
    private static final int ITEM_HEIGHT_DP = 45;

    /**
     * Only Holo exists in this stub, while the WheelView library's Skin enum also has Common and
     * None.
     */
    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int textColor = 0xFF999999;
        public int selectedTextColor = 0xFF000000;
        /** In sp. */
        public int textSize = 16;
        /** In sp. */
        public int selectedTextSize = 16;
        public int holoBorderColor = 0xFF83CDE6;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private ArrayWheelAdapter<T> mWheelAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Skin mSkin;
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;
    private String mExtraText;
    private int mExtraTextColor;
    private int mExtraTextSize;
    private int mExtraMargin;

    private final int mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumFlingVelocity;
    private final int mMaximumFlingVelocity;
    private VelocityTracker mVelocityTracker;
    /** Distance scrolled from item 0 being in the middle row. */
    private int mScrollY;
    private float mLastY;
    private boolean mDragging;
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollWheelTo(mScroller.getCurrY());
                if (mScroller.isFinished()) {
                    notifySelected();
                } else {
                    postOnAnimation(this);
                }
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        invalidate();
    }

    public void setWheelData(List<T> list) {
        mWheelAdapter.setData(list);
        mScrollY = 0;
        invalidate();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public WheelViewStyle getStyle() {
        return mStyle;
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        invalidate();
    }

    /** Moves the wheel to this item; the listener hears of it once the change is shown. */
    public void setSelection(int selection) {
        mScroller.forceFinished(true);
        removeCallbacks(mScrollRunnable);
        mScrollY = selection * mItemHeight;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                notifySelected();
            }
        });
    }

    /** Text drawn to the right of the selected item, e.g. a unit. Size and margin are in px. */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        mExtraText = text;
        mExtraTextColor = textColor;
        mExtraTextSize = textSize;
        mExtraMargin = margin;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    private int getCount() {
        return mWheelAdapter == null ? 0 : mWheelAdapter.getCount();
    }

    private int getCurrentPosition() {
        return Math.max(0, Math.min(getCount() - 1, Math.round((float) mScrollY / mItemHeight)));
    }

    private void notifySelected() {
        if (mOnWheelItemSelectedListener != null && getCount() > 0) {
            int position = getCurrentPosition();
            mOnWheelItemSelectedListener.onItemSelected(position, mWheelAdapter.getItem(position));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * WHEEL_SIZE + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (mSkin == Skin.Holo) {
            mPaint.setColor(mStyle.holoBorderColor);
            mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
            canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
            canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        }
        int current = getCurrentPosition();
        for (int i = 0; i < getCount(); i++) {
            float itemCenterY = centerY + i * mItemHeight - mScrollY;
            if (itemCenterY < -mItemHeight || itemCenterY > getHeight() + mItemHeight) {
                continue;
            }
            boolean selected = i == current;
            mPaint.setColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            mPaint.setTextSize(sp(selected ? mStyle.selectedTextSize : mStyle.textSize));
            float baseline = itemCenterY - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mWheelAdapter.getItem(i)), centerX, baseline, mPaint);
        }
        if (mExtraText != null && mExtraText.length() > 0) {
            mPaint.setColor(mExtraTextColor);
            mPaint.setTextSize(mExtraTextSize);
            float baseline = centerY - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(mExtraText, centerX + mExtraMargin, baseline, mPaint);
        }
    }

    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                removeCallbacks(mScrollRunnable);
                mLastY = event.getY();
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollWheelTo(mScrollY - (int) dy);
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (mDragging && Math.abs(velocity) > mMinimumFlingVelocity) {
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, maxScroll());
                    // Ends the fling on a row.
                    int finalY = Math.round((float) mScroller.getFinalY() / mItemHeight) * mItemHeight;
                    mScroller.setFinalY(finalY);
                    postOnAnimation(mScrollRunnable);
                } else {
                    settle();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    private int maxScroll() {
        return Math.max(0, (getCount() - 1) * mItemHeight);
    }

    private void scrollWheelTo(int y) {
        mScrollY = Math.max(0, Math.min(maxScroll(), y));
        invalidate();
    }

    private void settle() {
        mScroller.startScroll(0, mScrollY, 0, getCurrentPosition() * mItemHeight - mScrollY);
        postOnAnimation(mScrollRunnable);
    }
}
