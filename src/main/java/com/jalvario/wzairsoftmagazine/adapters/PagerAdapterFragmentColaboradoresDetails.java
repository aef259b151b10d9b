/*
 * Creates a fresh fragment for each page by its index; the fragment manager asks only for pages it
 * does not already hold.
 */
package com.jalvario.wzairsoftmagazine.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvario.wzairsoftmagazine.fragments.FotosColaboradoresFragment;
import com.jalvario.wzairsoftmagazine.fragments.InfoColaboradoresFragment;
import com.jalvario.wzairsoftmagazine.fragments.MapaColaboradoresFragment;

/**
 * A collaborator's pages, in the order of ColaboradoresDetailsActivity's tabs: information,
 * photos and map.
 */
public class PagerAdapterFragmentColaboradoresDetails extends FragmentPagerAdapter {

	public PagerAdapterFragmentColaboradoresDetails(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new InfoColaboradoresFragment();
		case 1:
			return new FotosColaboradoresFragment();
		// Any index other than 0 or 1 gives the map; with getCount at 3, only index 2 reaches
		// here.
		default:
			return new MapaColaboradoresFragment();
		}
	}

	@Override
	public int getCount() {
		// Must equal the number of tabs so that each tab has a page.
		return 3;
	}
}
