/*
 * Covers the teams screen fed by equipos.xml. The tests open a team's details with its fields,
 * photo pager, dot indicator, share text and gallery launch. Reloading from the menu must fetch
 * the rewritten feed, and a channel with no items shows the no-teams panel. A server that is down
 * gives a toast, and no network gives the no-internet panel.
 */
package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.adapters.Equipos;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EquiposTest extends AppTestBase {

	private EquiposActivity openFromMenu() throws Exception {
		MainMenuActivity menu = start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		menu.findViewById(R.id.buttonEquipos).performClick();
		final EquiposActivity equipos = follow(menu, EquiposActivity.class);
		// The loading panel becoming hidden means the download has finished.
		waitFor(() -> !visible(equipos, R.id.relativeLayoutEquipos));
		return equipos;
	}

	private static String text(EquiposDetailsActivity details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	@Test
	public void teamsListOpensATeamsDetails() throws Exception {
		EquiposActivity equipos = openFromMenu();
		ListView list = (ListView) equipos.findViewById(R.id.listViewEquipos);
		assertEquals(2, list.getAdapter().getCount());

		// Position 1 is the second team in the feed, Halcones.
		list.performItemClick(null, 1, 1);
		EquiposDetailsActivity details = follow(equipos, EquiposDetailsActivity.class);
		assertEquals("Halcones", text(details, R.id.textViewNombreEquipoDetails));
		assertEquals("Sevilla", text(details, R.id.textViewCiudadEquipo));
		assertEquals("equipo@Halcones.example", text(details, R.id.textViewEmailEquipo));
		assertEquals("facebook.example/Halcones", text(details, R.id.textViewFacebookEquipo));
		assertEquals("www.Halcones.example", text(details, R.id.textViewWebEquipo));
		assertEquals("youtube.example/Halcones", text(details, R.id.textViewYoutubeEquipo));
		assertFalse(visible(details, R.id.linearLayoutPaisEquipo));
		assertFalse(visible(details, R.id.linearLayoutTwitterEquipo));
		assertTrue(visible(details, R.id.linearLayoutYoutubeEquipo));

		ViewPager photos = (ViewPager) details.findViewById(R.id.pagerEquipos);
		assertEquals(2, photos.getAdapter().getCount());
		View indicator = details.findViewById(R.id.indicator_custom);
		// measure(0, 0) passes UNSPECIFIED specs, so resolveSize yields the indicator's wanted
		// width: two photos times a spacing of 32.
		indicator.measure(0, 0);
		assertEquals(2 * 32, indicator.getMeasuredWidth());
		// Passing the activity as owner builds its own menu and calls its own getDefaultIntent.
		assertEquals("Halcones: youtube.example/Halcones", shareOf(details, details));

		photos.setCurrentItem(1, false);
		// page() picks the pager child now on screen, so the click hits the second photo.
		page(photos).performClick();
		Intent gallery = shadowOf(details).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(1, gallery.getIntExtra("position", -1));
		assertEquals("http://127.0.0.1:8765/img/foto3.png", gallery.getStringArrayListExtra("photos_page").get(1));
	}

	@Test
	public void reloadDownloadsTheFeedAgainAndAnEmptyFeedShowsTheNoTeamsPanel() throws Exception {
		final EquiposActivity equipos = openFromMenu();
		String feed = new String(java.nio.file.Files.readAllBytes(new java.io.File(feeds, "equipos.xml").toPath()), "UTF-8");
		// The lazy, dot-all pattern removes only the first item, even across line breaks, leaving
		// Halcones alone.
		writeFeed("equipos.xml", feed.replaceFirst("(?s)<item>.*?</item>", ""));
		// The menu is built by hand so its reload item can be passed to onOptionsItemSelected.
		MenuBuilder menu = new MenuBuilder(equipos);
		equipos.onCreateOptionsMenu(menu);
		equipos.onOptionsItemSelected(menu.findItem(R.id.iReloadOfertas));
		final ListView list = (ListView) equipos.findViewById(R.id.listViewEquipos);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Halcones", ((Equipos) list.getAdapter().getItem(0)).getNombre());

		// A channel with no items gives an empty list and the no-teams panel.
		writeFeed("equipos.xml", "<rss><channel></channel></rss>");
		equipos.onOptionsItemSelected(menu.findItem(R.id.iReloadOfertas));
		waitFor(() -> visible(equipos, R.id.relativeLayoutNoEquipos));
		assertFalse(visible(equipos, R.id.listViewEquipos));
	}

	@Test
	public void feedDownGivesTheToastAndOfflineTheNoInternetPanel() throws Exception {
		stopServer();
		start(EquiposActivity.class, new Intent());
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No se han podido descargar los datos de los Equipos."));

		offline();
		EquiposActivity equipos = start(EquiposActivity.class, new Intent());
		assertTrue(visible(equipos, R.id.relativeLayoutNoInternet));
		assertFalse(visible(equipos, R.id.listViewEquipos));
	}
}
