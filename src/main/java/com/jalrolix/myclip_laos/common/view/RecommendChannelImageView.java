/*
 * Image view that sizes itself to a 7:3 box from the width its parent offers, and registers itself
 * as a touch listener that consumes no touches.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class RecommendChannelImageView extends ImageView implements View.OnTouchListener {

    public static final double VIEW_ASPECT_RATIO = 7.0 / 3.0;


    /**
     * Constructor
     */
    public RecommendChannelImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     */
    public RecommendChannelImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Constructor
     */
    public RecommendChannelImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }


    private void init() {
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; a width of 1080 gives 1080 / (7/3) ≈ 462.86, truncated to
        // 462.
        int height = (int) (width / VIEW_ASPECT_RATIO);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumeEvent = false;

        // False lets the view's own touch handling receive every event.
        return consumeEvent;
    }

}
