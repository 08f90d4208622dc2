/*
 * Image view that registers itself as its own touch listener and consumes no touches, so it
 * measures and handles touches as a plain ImageView does.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class VideoImage extends ImageView implements View.OnTouchListener {


    /**
     * Constructor
     */
    public VideoImage(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     */
    public VideoImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Constructor
     */
    public VideoImage(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }


    private void init() {
        // A touch listener set later by a caller replaces this one, since a view holds a single
        // touch listener.
        setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumeEvent = false;

        return consumeEvent;
    }

}
