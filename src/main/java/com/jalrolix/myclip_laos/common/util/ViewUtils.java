/*
 * Animates a view's height open or shut by rewriting its layout height on every animation frame
 * and asking for a new layout. Both public helpers build the same private animation with one
 * shared duration. Expanding starts from zero height and grows to the target; collapsing shrinks
 * from the view's last measured height.
 */
package com.jalrolix.myclip_laos.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewUtils {

	public static final long DROPDOWN_ANIMATION_DURATION = 350;

	public static void expand(final View view, final int targetHeight) {
		// Height is set to zero before the view becomes visible so it does not show at full size
		// for a frame.
		view.getLayoutParams().height = 0;
		view.requestLayout();
		view.setVisibility(View.VISIBLE);

		Animation a = new DropDownAnim(view, targetHeight, true);
		a.setDuration(DROPDOWN_ANIMATION_DURATION);
		view.startAnimation(a);
	}

	public static void collapse(final View view) {
		// This uses the measured height, so the view must already have been laid out, or this is
		// zero and nothing animates.
		int originalHeight = view.getMeasuredHeight();

		Animation a = new DropDownAnim(view, originalHeight, false);
		a.setDuration(DROPDOWN_ANIMATION_DURATION);
		view.startAnimation(a);
	}

	private static class DropDownAnim extends Animation {
		private final int targetHeight;
		private final View view;
		private final boolean down;

		private DropDownAnim(View view, int targetHeight, boolean down) {
			this.view = view;
			this.targetHeight = targetHeight;
			this.down = down;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation transformation) {
			int newHeight;
			// With a target of 200 at interpolated time 0.25, expanding gives 50 and the collapse
			// branch gives 150, both truncated to whole pixels.
			if (down) {
				newHeight = (int) (targetHeight * interpolatedTime);
			} else {
				newHeight = (int) (targetHeight * (1 - interpolatedTime));
			}
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}
}
