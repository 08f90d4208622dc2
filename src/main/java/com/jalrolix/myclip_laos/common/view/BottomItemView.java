/*
 * A bottom menu entry that inflates an icon above a label and swaps the icon and text color when
 * selected. The constructor reads the normal icon, active icon, initial selected flag and label
 * from XML attributes. setSelected then applies the matching drawable and color and passes the
 * flag on to both children.
 */
package com.jalrolix.myclip_laos.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;

public class BottomItemView extends LinearLayout {

	private ImageView mImage;
	private TextView mTextView;
	private boolean isSelected = false;
	Drawable drawable;
	Drawable drawableActive;

	public BottomItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomItemView, 0, 0);

		// Attributes are read by index: 0 is the normal icon, 1 the active icon, 2 the selected
		// flag (default false) and 3 the label text.
		isSelected = a.getBoolean(2, false);
		drawable = a.getDrawable(0);
		drawableActive = a.getDrawable(1);
		String bottomText = a.getString(3);
		a.recycle();
		setOrientation(VERTICAL);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_bottom_item, this, true);
		// This relies on the inflated layout putting the image first and the text second among
		// this view's children.
		mImage = (ImageView) getChildAt(0);
		mImage.setImageDrawable(drawable);
		mImage.setSelected(isSelected);
		mTextView = (TextView) getChildAt(1);
		mTextView.setText(bottomText);
		if (isSelected) {
			setSelected(true);
		}

	}

	public BottomItemView(Context context) {
		super(context);
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.isSelected = selected;
		// The drawable and color are set explicitly for each state rather than left to state
		// lists, so both drawables must be supplied for the switch to show.
		if (selected) {
			mImage.setImageDrawable(drawableActive);
			mTextView.setTextColor(getResources().getColor(R.color.txt_bottom_menu_v2));
		} else {
			mImage.setImageDrawable(drawable);
			mTextView.setTextColor(getResources().getColor(R.color.black));
		}
		mImage.setSelected(isSelected);
		mTextView.setSelected(isSelected);
	}
}
