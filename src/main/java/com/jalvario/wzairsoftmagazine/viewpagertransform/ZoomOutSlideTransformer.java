/*
 * Shrinks each page to 85% and fades it to half opacity as it moves from the centre. Pages more
 * than one page away are left with the values last set on them.
 */
package com.jalvario.wzairsoftmagazine.viewpagertransform;

import android.view.View;

/**
 * Pages slide, shrinking and fading as they leave the centre.
 */
public class ZoomOutSlideTransformer extends ABaseTransformer {

	private static final float MIN_SCALE = 0.85f, MIN_ALPHA = 0.5f;

	@Override
	protected void onTransform(View view, float position) {
		if (position >= -1 && position <= 1) {
			float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
			view.setScaleX(scale);
			view.setScaleY(scale);
			// Alpha runs from 1 at scale 1 down to 0.5 at scale 0.85. For example, position 0.1
			// gives scale 0.9 and alpha 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67.
			view.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
		}
	}

	@Override
	public boolean isPagingEnabled() {
		// Returning true makes the base translation 0, so pages move with the pager's own scroll.
		return true;
	}
}
