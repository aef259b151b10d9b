/*
 * Draws one dot per page of the attached ViewPager, filling the dot of the selected page and
 * stroking the others. Until setViewPager is called, count() is 0, so the view measures zero wide
 * and draws nothing. After that, a page-change listener keeps current in step with the pager and
 * redraws.
 */
package com.jalvario.wzairsoftmagazine.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager: one per page, the current page's filled, the others hollow.
 */
public class CircleIndicator extends View {

	private static final int RADIUS = 8, SPACING = 32;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int current;

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		current = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				current = position;
				invalidate();
			}
		});
		requestLayout();
		invalidate();
	}

	private int count() {
		return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The wanted width is one SPACING per page, so two pages ask for 64. The height is the
		// dot's diameter plus 4 to leave room for the stroke.
		setMeasuredDimension(resolveSize(count() * SPACING, widthMeasureSpec),
				resolveSize(2 * RADIUS + 4, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		// This centres the row. With width 100 and three pages, x = (100 - 96 + 32) / 2 = 18, so
		// the centres fall at 18, 50 and 82, symmetric about 50.
		float x = (getWidth() - count * SPACING + SPACING) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x + i * SPACING, getHeight() / 2f, RADIUS, paint);
		}
	}
}
