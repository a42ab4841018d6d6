/*
 * Stand-in for HoloCircleSeekBar: a circular seek bar from 0 to 100. A touch sets the progress
 * from its angle, clockwise from the top, and tells the change listener; the ring and the arc of
 * the progress are drawn plainly.
 */
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library, this stub ignores the XML attributes, so the maximum stays 100 and the
 * colours and stroke width are fixed.
 */
public class HoloCircleSeekBar extends View {
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnCircleSeekBarChangeListener listener;
    private int value;

    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public interface OnCircleSeekBarChangeListener {
        void onProgressChanged(HoloCircleSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(HoloCircleSeekBar seekBar);

        void onStopTrackingTouch(HoloCircleSeekBar seekBar);
    }

    public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // For example, a touch straight right of centre gives 90°, so round(90/360*100) = 25. A
        // touch straight left gives -90°, which becomes 270° after the shift, so 75.
        int progress = (int) Math.round((angle + 360) % 360 / 360 * MAX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the touch itself sets the progress
            case MotionEvent.ACTION_MOVE:
                value = progress;
                invalidate();
                if (listener != null) listener.onProgressChanged(this, value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.rgb(4, 137, 209));
        canvas.drawArc(ring, -90, value * 360f / MAX, false, paint);
    }
}
