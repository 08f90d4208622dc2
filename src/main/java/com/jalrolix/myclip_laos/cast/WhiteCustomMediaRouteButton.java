/*
 * Cast route button whose three constructors all wrap the incoming context in a
 * ContextThemeWrapper with the Theme_CustomRouteButton style before passing it to
 * MediaRouteButton, so the button is drawn from that style's attributes instead of the host theme.
 */
package com.jalrolix.myclip_laos.cast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.view.ContextThemeWrapper;
import android.util.AttributeSet;

import com.jalrolix.myclip_laos.R;

/**
 * custom cast button with white color
 */
public class WhiteCustomMediaRouteButton extends MediaRouteButton {
	
	private static final int THEME = R.style.Theme_CustomRouteButton;

	public WhiteCustomMediaRouteButton(Context context) {
		super(new ContextThemeWrapper(context, THEME));
	}

	public WhiteCustomMediaRouteButton(Context context, AttributeSet attrs) {
		super(new ContextThemeWrapper(context, THEME), attrs);
	}

	public WhiteCustomMediaRouteButton(Context context, AttributeSet attrs, int defStyle) {
		super(new ContextThemeWrapper(context, THEME), attrs, defStyle);
	}
}
