/*
 * Draws a ring progress indicator sized to the view's shorter side: a full background ring, an arc
 * for progress out of max, and the percentage as centered text. The setters only store the value
 * and invalidate, so onDraw recomputes all geometry.
 */
package com.evnezo.hookup.bdsm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress: a ring filled clockwise from the top by progress / max, with the percentage in
 * the middle.
 */
public class XCRoundProgressBar extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public XCRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side, and the radius is pulled in by half a stroke so the
        // ring's outer edge meets the bounds; 240 px gives stroke 20 and radius 110.
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2 - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33FFFFFF);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.parseColor("#F99148"));
        // Starts at 12 o'clock and sweeps 360 * progress / max degrees; 25 of 100 gives 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Integer percentage, so 2 of 3 shows 66%; shifting by half of descent plus ascent centers
        // the glyphs vertically on cy.
        canvas.drawText(progress * 100 / max + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
