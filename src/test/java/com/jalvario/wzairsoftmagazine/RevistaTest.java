package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.jalvario.wzairsoftmagazine.adapters.Revistas;
import com.jalvario.wzairsoftmagazine.adapters.Temporadas;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RevistaTest extends AppTestBase {

	/**
	 * Reaches the screen through the menu button, so its wiring is tested too.
	 */
	private RevistaActivity openFromMenu() {
		MainMenuActivity menu = start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		menu.findViewById(R.id.buttonRevista).performClick();
		return follow(menu, RevistaActivity.class);
	}

	@Test
	public void seasonsListOpensTheSeasonGridAndAnIssue() throws Exception {
		RevistaActivity revista = openFromMenu();
		final ListView list = (ListView) revista.findViewById(R.id.listViewTemporadasRevistas);
		// The list gets its adapter only after loading, so the test waits for it.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// The first season row carries the t2 image URL, so t2 is listed ahead of the other
		// season.
		assertEquals("http://127.0.0.1:8765/img/t2.png", ((Temporadas) list.getAdapter().getItem(0)).getTemporada());

		list.performItemClick(null, 0, 0);
		RevistaDetailsActivity details = follow(revista, RevistaDetailsActivity.class);
		GridView grid = (GridView) details.findViewById(R.id.gridViewRevistas);
		assertEquals(2, grid.getAdapter().getCount());
		// Covers run from issue 4 down to issue 3, and clicking the first cover must open
		// revista4.html.
		assertEquals("http://127.0.0.1:8765/img/portada4.png", ((Revistas) grid.getAdapter().getItem(0)).getPortada());
		assertEquals("http://127.0.0.1:8765/img/portada3.png", ((Revistas) grid.getAdapter().getItem(1)).getPortada());

		grid.performItemClick(null, 0, 0);
		RevistaWebActivity web = follow(details, RevistaWebActivity.class);
		assertEquals("http://127.0.0.1:8765/revista4.html", shadowOf(web.webView).getLastLoadedUrl());
	}

	@Test
	public void serverDownGivesTheToastAndAnEmptyList() throws Exception {
		// With the server stopped, the list still gets an adapter, though an empty one, plus the
		// failure toast.
		stopServer();
		RevistaActivity revista = openFromMenu();
		final ListView list = (ListView) revista.findViewById(R.id.listViewTemporadasRevistas);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("No se han podido actualizar los datos", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineShowsTheNoInternetPanelAndDownloadsNothing() throws Exception {
		offline();
		RevistaActivity revista = start(RevistaActivity.class, new Intent());
		waitFor(() -> true);
		// Offline, the no-internet panel replaces the list and no adapter is ever set.
		assertTrue(visible(revista, R.id.relativeLayoutNoInternetRevistas));
		assertFalse(visible(revista, R.id.listViewTemporadasRevistas));
		assertNull(((ListView) revista.findViewById(R.id.listViewTemporadasRevistas)).getAdapter());
	}

	@Test
	public void seasonGridOpenedOfflineClosesWithoutAnAd() {
		// With an empty anyos and no connection, the grid screen for season 0 must run from setup
		// to destroy without throwing.
		RevistaActivity.anyos = new ArrayList<Revistas>();
		offline();
		Robolectric.buildActivity(RevistaDetailsActivity.class, new Intent().putExtra("temporada", 0))
				.setup().pause().stop().destroy();
	}

	@Test
	public void seasonGridRecreatedWithoutTheSeasonsShowsNoIssues() {
		// With anyos null, the grid for season 0 still gets an adapter, holding no issues.
		RevistaActivity.anyos = null;
		RevistaDetailsActivity details = start(RevistaDetailsActivity.class, new Intent().putExtra("temporada", 0));
		assertEquals(0, ((GridView) details.findViewById(R.id.gridViewRevistas)).getAdapter().getCount());
	}
}
