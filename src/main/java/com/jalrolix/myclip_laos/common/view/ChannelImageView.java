/*
 * An image view whose height is always one sixth of the width it is offered. It ignores the height
 * constraint and the image's own size.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ChannelImageView extends ImageView implements View.OnTouchListener {
	public static final double VIEW_ASPECT_RATIO = 6;

	public ChannelImageView(Context context) {
		super(context);
		init();
	}

	public ChannelImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChannelImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnTouchListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		// A width of 720 gives a height of 120; the integer cast truncates, so 725 also gives 120.
		int imgHeight = (int) (widthSize / VIEW_ASPECT_RATIO);
		int imgWidth = widthSize;

		setMeasuredDimension(imgWidth, imgHeight);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so normal click handling still runs.
		return false;
	}
}
