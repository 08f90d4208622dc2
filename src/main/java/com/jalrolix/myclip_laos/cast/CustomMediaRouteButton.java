/*
 * Cast route button whose three constructors all wrap the given context in a ContextThemeWrapper
 * with Theme_AppCompat before handing it to MediaRouteButton, so its look comes from that theme
 * rather than from the host's.
 */
package com.jalrolix.myclip_laos.cast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.view.ContextThemeWrapper;
import android.util.AttributeSet;

import com.jalrolix.myclip_laos.R;

/**
 * cast button themed with Theme_AppCompat
 */
public class CustomMediaRouteButton extends MediaRouteButton {
	
	private static final int THEME = R.style.Theme_AppCompat;

	public CustomMediaRouteButton(Context context) {
		super(new ContextThemeWrapper(context, THEME));
	}

	public CustomMediaRouteButton(Context context, AttributeSet attrs) {
		super(new ContextThemeWrapper(context, THEME), attrs);
	}

	public CustomMediaRouteButton(Context context, AttributeSet attrs, int defStyle) {
		super(new ContextThemeWrapper(context, THEME), attrs, defStyle);
	}
}
