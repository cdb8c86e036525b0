/*
 * Keeps a clamped percentage and redraws on each change. onDraw paints a full-circle track and a
 * proportional arc, both with the same 4 dp stroke.
 */
package com.valtemex.updownshortvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valtemex.updownshortvideo.R;

/**
 * Draws progress 0..100 as a ring: a grey track and a red arc from the top, clockwise.
 */
public class CircularProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(getResources().getColor(R.color.gray_light));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.red));
    }

    public void setProgress(int progress) {
        // Values out of range are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the oval is inset by half the stroke width to keep
        // the whole stroke inside the view's bounds.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // A start of -90° is twelve o'clock, and the sweep is 3.6° per percent, e.g. 25 gives 90°,
        // a quarter ring. Multiplying by 360f first keeps the division in float.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
