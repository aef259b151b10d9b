/*
 * Reads the event's five string extras into static fields, then builds a two-page pager with two
 * matching tabs, where index 0 is the information and index 1 is the sign-up. Swiping to a page
 * selects the tab with the same index, and choosing a tab moves the pager to that page. Because of
 * this, the page order and the tab order must stay aligned. Back closes the screen with a fade.
 */
package com.jalvario.wzairsoftmagazine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.LinearLayout;

import com.jalvario.wzairsoftmagazine.fragments.EventosDetailsFragment1;
import com.jalvario.wzairsoftmagazine.fragments.EventosDetailsFragment2;

/**
 * One event in two tabs: its information and the sign-up form. The static fields hold the event
 * from the extras; the fragments and MailSenderAyncTask read them.
 */
public class EventosDetailsActivity extends BaseActivity implements ActionBar.TabListener {

	/**
	 * Static, so every instance shares one value: opening another event replaces it, and a missing
	 * extra leaves it null.
	 */
	public static String title;
	public static String portada;
	public static String fecha;
	public static String descripcion;
	public static String email;

	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which may restore the fragments.
		title = getIntent().getStringExtra("title");
		portada = getIntent().getStringExtra("portada");
		fecha = getIntent().getStringExtra("fecha");
		descripcion = getIntent().getStringExtra("descripcion");
		email = getIntent().getStringExtra("email");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventos_details);

		LinearLayout lyMain = (LinearLayout) findViewById(R.id.linearLayoutEventosDetailsMain);
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);

		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		viewPager = (ViewPager) findViewById(R.id.pagerEventosDetails);
		// Page-to-tab half of the pairing; onTabSelected is the other half.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				ab.setSelectedNavigationItem(position);
			}
		});
		// getItem is called only for a page the fragment manager does not already hold, so each
		// page fragment is built fresh and reads the static fields.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return position == 0 ? new EventosDetailsFragment1() : new EventosDetailsFragment2();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});

		// Tabs take indices in the order they are added, so information is 0 and sign-up is 1,
		// matching getItem's 0 and 1.
		ab.addTab(ab.newTab().setText(R.string.informacion).setTabListener(this).setIcon(android.R.drawable.ic_menu_info_details));
		ab.addTab(ab.newTab().setText(R.string.apuntarse).setTabListener(this).setIcon(android.R.drawable.ic_menu_edit));
	}

	@Override
	public void onTabSelected(ActionBar.Tab t, FragmentTransaction ft) {
		viewPager.setCurrentItem(t.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab t, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab t, FragmentTransaction ft) {
	}

	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so the fade replaces the default closing animation.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
