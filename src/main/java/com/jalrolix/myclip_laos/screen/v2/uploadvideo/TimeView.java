/*
 * Draws a rounded time label centred on a horizontal position. setValue and setVisible store state
 * and call invalidate, so onDraw repaints from the fields; while visible is false only a
 * transparent fill is drawn.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class TimeView extends View {
    float position;
    String time;
    boolean visible = false;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * time must be non-null whenever mVisible is true, because onDraw measures its length.
     */
    public void setValue(float mPosition, String timeVideo, boolean mVisible) {
        this.position = mPosition;
        this.time = timeVideo;
        this.visible = mVisible;
        invalidate();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);
        if (visible) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(25);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            paint.getTextBounds(time, 0, time.length(), bounds);

            Paint paint2 = new Paint();
            paint2.setColor(Color.parseColor("#66b4ff"));
            // bounds.right / 2 is integer division: a text width of 61 gives 30, so left is
            // position minus 30.
            float left = position - bounds.right / 2;
            float right = position + bounds.right / 2;
            float height = this.getMeasuredHeight();
            float radius = height / 2;
            // Two circles of radius half the view height at left and right, joined by the
            // rectangle below, form a pill around the text.
            canvas.drawCircle(left, radius, radius, paint2);
            canvas.drawCircle(right, radius, radius, paint2);

            canvas.drawRect(left, 0, right, height, paint2);
            // The text baseline sits 8 px below the vertical centre.
            canvas.drawText(time, position, radius + 8.0F, paint);
        }
    }
}
