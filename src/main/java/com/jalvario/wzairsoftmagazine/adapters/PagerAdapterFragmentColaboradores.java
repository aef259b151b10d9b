package com.jalvario.wzairsoftmagazine.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvario.wzairsoftmagazine.fragments.ColaboradoresFragment3;

/**
 * The guide's pages, in the order of ColaboradorActivity's tabs: tiendas, campos and proveedores,
 * each the collaborators list filtered on its valor.
 */
public class PagerAdapterFragmentColaboradores extends FragmentPagerAdapter {

	private static final String[] VALORES = { "tienda", "campo", "proveedor" };

	public PagerAdapterFragmentColaboradores(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new ColaboradoresFragment3();
		Bundle args = new Bundle();
		args.putString("valor", VALORES[position]);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return VALORES.length;
	}
}
