/*
 * Drives the collaborator guide from the main menu through its three tabs, which are filled from
 * colaboradores.xml by each entry's valor. It also covers the details screen with its info rows,
 * photo gallery launch and map tab. The remaining tests cover a collaborator without coordinates,
 * a server that is down, no network, and an entry stripped of its valor.
 */
package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.jalvario.wzairsoftmagazine.adapters.Colaboradores;
import com.jalvario.wzairsoftmagazine.fragments.ColaboradoresFragment3;
import com.jalvario.wzairsoftmagazine.fragments.MapaColaboradoresFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ColaboradoresTest extends AppTestBase {

	/**
	 * The guide's pager becoming visible is the sign that its data has loaded.
	 */
	private ColaboradorActivity openFromMenu() throws Exception {
		MainMenuActivity menu = start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		menu.findViewById(R.id.relativeLayoutGuia).performClick();
		final ColaboradorActivity guia = follow(menu, ColaboradorActivity.class);
		waitFor(() -> visible(guia, R.id.pagerColaboradores));
		return guia;
	}

	/** The list of each tab, by the valor it shows. */
	private static Map<String, ListView> tabs(ColaboradorActivity guia) throws Exception {
		// Each tab is selected without animation, the looper is flushed, and every fragment with a
		// view is recorded under its "valor" argument. A fragment seen on several passes just
		// overwrites its own entry.
		Map<String, ListView> tabs = new HashMap<String, ListView>();
		for (int i = 0; i < 3; i++) {
			((ViewPager) guia.findViewById(R.id.pagerColaboradores)).setCurrentItem(i, false);
			waitFor(() -> true);
			for (Fragment f : guia.getSupportFragmentManager().getFragments()) {
				if (f != null && f.getView() != null) {
					tabs.put(f.getArguments().getString("valor"), (ListView) f.getView().findViewById(R.id.listViewColaboradores));
				}
			}
		}
		return tabs;
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each name ends with ';', so an empty list gives "" and one entry gives "Name;".
			names.append(((Colaboradores) list.getAdapter().getItem(i)).getNombre()).append(';');
		}
		return names.toString();
	}

	private ColaboradoresDetailsActivity proveedor(int position) throws Exception {
		ColaboradorActivity guia = openFromMenu();
		// A position indexes the proveedor tab in feed order: 0 is Proveedor Uno and 1 is
		// Proveedor Dos.
		tabs(guia).get("proveedor").performItemClick(null, position, position);
		return follow(guia, ColaboradoresDetailsActivity.class);
	}

	private static MapaColaboradoresFragment mapTab(ColaboradoresDetailsActivity details) throws Exception {
		// Tab index 2 is the map. Only the resumed map fragment counts, since an older instance
		// may still be in the manager.
		details.getSupportActionBar().setSelectedNavigationItem(2);
		waitFor(() -> true);
		for (Fragment f : details.getSupportFragmentManager().getFragments()) {
			if (f instanceof MapaColaboradoresFragment && f.isResumed()) {
				return (MapaColaboradoresFragment) f;
			}
		}
		throw new AssertionError("no map tab");
	}

	private static GoogleMap map(MapaColaboradoresFragment tab) {
		return ((SupportMapFragment) tab.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void guideShowsThreeTabsAndACollaboratorsInfoPhotosAndMap() throws Exception {
		ColaboradorActivity guia = openFromMenu();
		Map<String, ListView> tabs = tabs(guia);
		assertEquals("Tienda Centro;", names(tabs.get("tienda")));
		assertEquals("Campo Sierra;", names(tabs.get("campo")));
		assertEquals("Proveedor Uno;Proveedor Dos;", names(tabs.get("proveedor")));
		((ViewPager) guia.findViewById(R.id.pagerColaboradores)).setCurrentItem(0);
		// Selecting page 0 must move the action bar tab as well, so pager and tabs stay in step.
		assertEquals(0, guia.getSupportActionBar().getSelectedNavigationIndex());

		tabs.get("proveedor").performItemClick(null, 0, 0);
		ColaboradoresDetailsActivity details = follow(guia, ColaboradoresDetailsActivity.class);
		String[][] info = { { "Direccion", "Calle Mayor 1" }, { "Ciudad", "Madrid" }, { "Telefono", "600000000" },
				{ "Email", "info@proveedor.example" }, { "Facebook", "facebook.example/proveedor" },
				{ "Twitter", "@proveedor" }, { "Web", "www.proveedor.example" } };
		for (String[] row : info) {
			// The view id is looked up by name, e.g. "textViewDireccionColaboradoresDetails" for
			// the first row.
			int id = details.getResources().getIdentifier("textView" + row[0] + "ColaboradoresDetails", "id", details.getPackageName());
			assertEquals(row[1], ((TextView) details.findViewById(id)).getText().toString());
		}

		// The third photo gives gallery position 2 because positions are zero-based, and all four
		// photos are passed along.
		details.findViewById(R.id.imageViewColaboradoresFoto3).performClick();
		Intent gallery = shadowOf(details).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(4, gallery.getStringArrayListExtra("photos_page").size());
		assertEquals(2, gallery.getIntExtra("position", -1));

		MapaColaboradoresFragment mapa = mapTab(details);
		GoogleMap map = map(mapa);
		LatLng marker = map.getMarkers().get(0).getPosition();
		// A delta of 0 demands the exact coordinates from the feed.
		assertEquals(41.3851, marker.latitude, 0);
		assertEquals(2.1734, marker.longitude, 0);
		assertEquals(41.3851, map.getCameraPosition().target.latitude, 0);
		mapa.getView().findViewById(R.id.buttonGPS).performClick();
		assertEquals("google.navigation:q=41.3851,2.1734", shadowOf(details).getNextStartedActivity().getDataString());
		String share = shareOf(mapa, details);
		assertTrue(share, share.contains("Proveedor Uno") && share.contains("41.3851") && share.contains("2.1734"));

		// Switching to tab 0 and back must rebuild the map with its marker and camera target.
		details.getSupportActionBar().setSelectedNavigationItem(0);
		waitFor(() -> true);
		GoogleMap again = map(mapTab(details));
		assertFalse(again.getMarkers().isEmpty());
		assertEquals(41.3851, again.getCameraPosition().target.latitude, 0);
	}

	@Test
	public void collaboratorWithoutCoordinatesHasNoMap() throws Exception {
		// In the sample feed, the second provider has no coordinates, so the no-map panel replaces
		// the map and GPS button.
		MapaColaboradoresFragment mapa = mapTab(proveedor(1));
		assertTrue(mapa.getView().findViewById(R.id.relativeLayoutNoMap).isShown());
		assertFalse(mapa.getView().findViewById(R.id.buttonGPS).isShown());
	}

	@Test
	public void feedDownGivesTheToastAndOfflineTheNoInternetPanel() throws Exception {
		// Stopping the server makes the download fail and raise the toast.
		stopServer();
		start(ColaboradorActivity.class, new Intent());
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No se han podido descargar los datos de la guía."));

		offline();
		ColaboradorActivity guia = start(ColaboradorActivity.class, new Intent());
		// The offline panel is checked right after start, without waiting, since no download is
		// attempted.
		assertTrue(visible(guia, R.id.relativeLayoutNoInternet));
		assertFalse(visible(guia, R.id.pagerColaboradores));
	}

	@Test
	public void collaboratorWithoutValorIsInNoTabAndTheOthersStillOpen() throws Exception {
		String feed = new String(Files.readAllBytes(new File(feeds, "colaboradores.xml").toPath()), "UTF-8");
		// With its valor removed, the campo entry lands in no tab, while proveedor position 1
		// still opens Proveedor Dos.
		writeFeed("colaboradores.xml", feed.replace("<valor>campo</valor>", ""));
		ColaboradorActivity guia = openFromMenu();
		Map<String, ListView> tabs = tabs(guia);
		assertEquals("Tienda Centro;", names(tabs.get("tienda")));
		assertEquals("", names(tabs.get("campo")));
		tabs.get("proveedor").performItemClick(null, 1, 1);
		assertEquals("Proveedor Dos", follow(guia, ColaboradoresDetailsActivity.class).getIntent().getStringExtra("nombre"));
	}
}
