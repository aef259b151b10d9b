package com.jalvario.wzairsoftmagazine.viewpagertransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers. Unless paging is enabled, each page is held in place against
 * the pager's scroll, so that onTransform alone moves it.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
		onTransform(page, position);
	}

	protected abstract void onTransform(View view, float position);

	public boolean isPagingEnabled() {
		return false;
	}
}
