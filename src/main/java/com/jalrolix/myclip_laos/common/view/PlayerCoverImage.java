/*
 * Image view that sizes itself to a 16:9 box from the width its parent offers, and registers
 * itself as its own touch listener without consuming any touches.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PlayerCoverImage extends ImageView implements View.OnTouchListener {
    public static final double VIEW_ASPECT_RATIO = 16.0 / 9.0;


    /**
     * Constructor
     */
    public PlayerCoverImage(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     */
    public PlayerCoverImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Constructor
     */
    public PlayerCoverImage(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }


    private void init() {
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; for example a width of 1080 gives 1080 / (16/9) = 607.5,
        // truncated to 607.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / VIEW_ASPECT_RATIO);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to the view's normal handling, such as its click
        // listeners.
        boolean consumeEvent = false;
        return consumeEvent;
    }

}
