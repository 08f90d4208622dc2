/*
 * Image view whose height is forced to equal the width from the standard ImageView measurement, so
 * it always lays out as a square.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so that getMeasuredWidth reflects the parent's spec and
        // the image.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /*
         * Set the height to match the width!
         */
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}
