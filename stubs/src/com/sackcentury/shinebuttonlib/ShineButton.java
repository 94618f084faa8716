// Stand-in for ShineButton (com.sackcentury.shinebuttonlib, the served 1.0.0 needs androidx): only the members this app calls.
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * A like button: a click toggles the checked state and tells the listener. The checked state is
 * also a drawable state (android:state_checked) for a selector src; without a src it draws a
 * heart, gray when unchecked and red when checked.
 */
public class ShineButton extends ImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No shine burst animation plays on a click in this stub, unlike ShineButton.
                toggle();
            }
        });
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        refreshDrawableState();
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null) {
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft();
        float y = getPaddingTop();
        mHeart.reset();
        mHeart.moveTo(x + w / 2, y + h * 0.95f);
        mHeart.cubicTo(x - w * 0.2f, y + h * 0.45f, x + w * 0.2f, y - h * 0.1f, x + w / 2, y + h * 0.25f);
        mHeart.cubicTo(x + w * 0.8f, y - h * 0.1f, x + w * 1.2f, y + h * 0.45f, x + w / 2, y + h * 0.95f);
        mHeart.close();
        // The library's XML attributes for shape and colors are not read in this stub, so the
        // colors are always gray and red.
        mPaint.setColor(mChecked ? Color.RED : Color.GRAY);
        canvas.drawPath(mHeart, mPaint);
    }
}
