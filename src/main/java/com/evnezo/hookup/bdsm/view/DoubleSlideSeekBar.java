/*
 * Draws a horizontal track with two round thumbs, maps touch positions to ages, keeps start never
 * above end and reports every change to the listener. toX and toValue are inverse linear maps
 * between the 18 to 99 range and the track, which runs between the paddings inset by one thumb
 * radius so the thumbs stay fully inside the view.
 */
package com.evnezo.hookup.bdsm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnezo.hookup.bdsm.R;

/**
 * Age range bar from 18 to 99 with two thumbs; the values are drawn above the thumbs.
 */
public class DoubleSlideSeekBar extends View {

    private static final int MIN = 18;
    private static final int MAX = 99;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density = getResources().getDisplayMetrics().density;
    private float thumbRadius = 10 * density;
    /**
     * Kept as floats, so a drag gives fractional ages; only the drawn labels are rounded.
     */
    private float start = MIN;
    private float end = MAX;
    private boolean movingStart;
    private onRangeListener onRangeListener;

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeListener(onRangeListener onRangeListener) {
        this.onRangeListener = onRangeListener;
    }

    public void setStartEnd(int start, int end) {
        this.start = start;
        this.end = end;
        invalidate();
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(float value) {
        // Example: width 300px, no padding and density 2 give radius 20 and a track from 20 to
        // 280; age 58.5 maps to 20 + 260 × 40.5 / 81 = 150, and toValue(150) gives 58.5 back.
        return left() + (right() - left()) * (value - MIN) / (MAX - MIN);
    }

    private float toValue(float x) {
        float value = MIN + (x - left()) * (MAX - MIN) / (right() - left());
        // Touches past either end clamp to 18 or 99.
        return Math.max(MIN, Math.min(MAX, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (50 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // Track and thumbs sit one radius above the bottom padding, and the labels go above the
        // thumbs.
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(color);
        canvas.drawLine(toX(start), y, toX(end), y, paint);
        canvas.drawCircle(toX(start), y, thumbRadius, paint);
        canvas.drawCircle(toX(end), y, thumbRadius, paint);
        paint.setColor(Color.GRAY);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float textY = y - thumbRadius - 6 * density;
        canvas.drawText(String.format("%.0f", start), toX(start), textY, paint);
        canvas.drawText(String.format("%.0f", end), toX(end), textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb moves; when both sit on the same spot, the side of the touch decides.
                float toStart = Math.abs(x - toX(start));
                float toEnd = Math.abs(x - toX(end));
                movingStart = toStart < toEnd || (toStart == toEnd && x < toX(start));
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            // DOWN has no break, so a press also moves the chosen thumb straight to the touch
            // point.
            case MotionEvent.ACTION_MOVE:
                if (movingStart) {
                    // Each thumb is clamped by the other, so the two can meet but never cross.
                    start = Math.min(toValue(x), end);
                } else {
                    end = Math.max(toValue(x), start);
                }
                invalidate();
                if (onRangeListener != null) {
                    onRangeListener.onRange(start, end);
                }
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    public interface onRangeListener {
        void onRange(float min, float max);
    }
}
