package com.jalvario.wzairsoftmagazine.imageloader;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the spanned text in a font from the assets, such as the action bar titles in IMPACT.TTF.
 * Each font is loaded once.
 */
public class TypefaceSpan extends MetricAffectingSpan {

	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	private Typeface typeface;

	public TypefaceSpan(Context context, String fontAsset) {
		synchronized (cache) {
			typeface = cache.get(fontAsset);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontAsset);
				cache.put(fontAsset, typeface);
			}
		}
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(typeface);
		p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(typeface);
		tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}
