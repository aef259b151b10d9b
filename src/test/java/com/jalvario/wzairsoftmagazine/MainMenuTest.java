/*
 * Tests the main menu: backgrounds taken from the saved theme and the six section buttons. It also
 * checks the alert shown when offline, and the social buttons that switch from web URLs to app
 * profiles once the apps are installed. The last two tests cover the about screen in the theme
 * colour and a theme chosen in settings. That theme must be saved, stay selected, and recolour the
 * menu when it resumes.
 */
package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuTest extends AppTestBase {

	/**
	 * Kept so a test can pause and resume the same menu instance.
	 */
	private ActivityController<MainMenuActivity> controller;

	private MainMenuActivity menu() {
		controller = Robolectric.buildActivity(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		return controller.get();
	}

	@Test
	public void mainMenuShowsSixSectionsInTheSavedTheme() {
		// Theme 3 is the blue one. Sections alternate between the blue and blue_2 backgrounds.
		theme(3);
		MainMenuActivity menu = menu();
		assertEquals(R.drawable.action_bar_background_blue, background(menu, R.id.linearLayoutMainMenu));
		assertEquals(R.drawable.bg_butons_menu_blue, background(menu, R.id.layoutButtonRevista));
		assertEquals(R.drawable.bg_butons_menu_blue_2, background(menu, R.id.layoutButtonEventos));
		assertEquals(R.drawable.bg_butons_menu_blue, background(menu, R.id.layoutButtonOfertas));
		for (int id : new int[] { R.id.buttonRevista, R.id.buttonNoticias, R.id.buttonEventos,
				R.id.buttonColaboradores, R.id.buttonVideos, R.id.buttonEquipos }) {
			assertTrue(visible(menu, id));
		}
		// With a network available, no alert is shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineMainMenuTellsThereIsNoConnection() {
		offline();
		menu();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app().getString(R.string.no_connection_menu), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void socialButtonsOpenTheAppProfileWhenInstalledElseTheWeb() {
		MainMenuActivity menu = menu();
		menu.findViewById(R.id.buttonFacebookSlider).performClick();
		assertEquals("https://www.facebook.example/sample.page", shadowOf(menu).getNextStartedActivity().getDataString());
		menu.findViewById(R.id.buttonTwitterSlider).performClick();
		assertEquals("https://twitter.example/samplepage", shadowOf(menu).getNextStartedActivity().getDataString());

		for (String pkg : new String[] { "com.facebook.katana", "com.twitter.android" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			shadowOf(app().getPackageManager()).installPackage(info);
		}
		menu.findViewById(R.id.buttonFacebookSlider).performClick();
		Intent facebook = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(app().getString(R.string.facebook_profile), facebook.getDataString());
		menu.findViewById(R.id.buttonTwitterSlider).performClick();
		assertEquals(app().getString(R.string.twitter_profile), shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void aboutOpensFromTheDrawerInTheThemeColour() {
		// Theme 8 is multicam, whose about background is checked.
		theme(8);
		MainMenuActivity menu = menu();
		menu.findViewById(R.id.buttonAboutSlider).performClick();
		AboutActivity about = follow(menu, AboutActivity.class);
		assertEquals(R.drawable.action_bar_background_multicam_about, background(about, R.id.relativeLayoutAbout));
	}

	@Test
	public void themeChosenInSettingsIsSavedAndColoursEveryScreen() {
		MainMenuActivity menu = menu();
		menu.findViewById(R.id.buttonSettingsSlider).performClick();
		SettingsActivity settings = follow(menu, SettingsActivity.class);
		// With no theme saved, the red box starts checked.
		assertTrue(((CheckBox) settings.findViewById(R.id.checkBoxRedDragon)).isChecked());

		CheckBox multicam = (CheckBox) settings.findViewById(R.id.checkBoxMulticamDragon);
		// Checking multicam unchecks red and saves 8 at once. A second click leaves it checked, so
		// the chosen box cannot be cleared.
		multicam.performClick();
		assertTrue(multicam.isChecked());
		assertFalse(((CheckBox) settings.findViewById(R.id.checkBoxRedDragon)).isChecked());
		assertEquals(8, app().getSharedPreferences("Settings", 0).getInt("bgColors", -1));
		assertEquals(R.drawable.action_bar_background_multicam_about, background(settings, R.id.linearLayoutSettingsMain));
		multicam.performClick();
		assertTrue(multicam.isChecked());

		// The saved theme is applied again on resume, giving multicam backgrounds _multicam
		// through _multicam_6 in menu order.
		controller.pause().resume();
		assertEquals(R.drawable.bg_butons_menu_multicam, background(menu, R.id.layoutButtonRevista));
		assertEquals(R.drawable.bg_butons_menu_multicam_2, background(menu, R.id.layoutButtonNoticias));
		assertEquals(R.drawable.bg_butons_menu_multicam_3, background(menu, R.id.layoutButtonEventos));
		assertEquals(R.drawable.bg_butons_menu_multicam_4, background(menu, R.id.layoutButtonGuia));
		assertEquals(R.drawable.bg_butons_menu_multicam_5, background(menu, R.id.layoutButtonVideos));
		assertEquals(R.drawable.bg_butons_menu_multicam_6, background(menu, R.id.layoutButtonOfertas));

		// Reopening settings must show the saved choice.
		menu.findViewById(R.id.buttonSettingsSlider).performClick();
		SettingsActivity again = follow(menu, SettingsActivity.class);
		assertTrue(((CheckBox) again.findViewById(R.id.checkBoxMulticamDragon)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.checkBoxRedDragon)).isChecked());
	}
}
