/*
 * Creates a fresh fragment for each of its two pages by index.
 */
package com.jalvario.wzairsoftmagazine.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvario.wzairsoftmagazine.fragments.NoticiasFragment;
import com.jalvario.wzairsoftmagazine.fragments.OfertasFragment;

/**
 * The news and offers pages, in the order of NoticiaActivity's tabs: news 0, offers 1.
 */
public class PagerAdapterFragmentNoticiasOfertas extends FragmentPagerAdapter {

	public PagerAdapterFragmentNoticiasOfertas(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Any index other than 0 gives OfertasFragment; getCount keeps the index to 0 and 1.
		return position == 0 ? new NoticiasFragment() : new OfertasFragment();
	}

	@Override
	public int getCount() {
		// Must match the tab count.
		return 2;
	}
}
