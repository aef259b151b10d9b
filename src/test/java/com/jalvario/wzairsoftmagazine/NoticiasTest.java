package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NoticiasTest extends AppTestBase {

	/**
	 * Goes through the menu so the button's wiring is exercised too, then waits until the offers
	 * list can be found, so callers can read both tabs' lists right away.
	 */
	private NoticiaActivity openFromMenu() throws Exception {
		MainMenuActivity menu = start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		menu.findViewById(R.id.buttonNoticias).performClick();
		final NoticiaActivity noticias = follow(menu, NoticiaActivity.class);
		waitFor(() -> noticias.findViewById(R.id.listViewOfertas) != null);
		return noticias;
	}

	@Test
	public void newsAndOffersTabsOpenDetailsAndGallery() throws Exception {
		NoticiaActivity noticias = openFromMenu();
		ListView news = (ListView) noticias.findViewById(R.id.listViewNoticias);
		// The counts are tied to the test feeds: two news items and one offer.
		assertEquals(2, news.getAdapter().getCount());
		assertEquals(1, ((ListView) noticias.findViewById(R.id.listViewOfertas)).getAdapter().getCount());

		ViewPager pager = (ViewPager) noticias.findViewById(R.id.pagerNoticiasOfertas);
		// Moving the pager to page 1 must also select action-bar tab 1 and swap the header image
		// to the offers logo, so pager, tabs and header stay in step.
		pager.setCurrentItem(1);
		assertEquals(1, noticias.getSupportActionBar().getSelectedNavigationIndex());
		ImageView header = (ImageView) noticias.findViewById(R.id.imageViewNoticiasOfertas);
		assertEquals(R.drawable.ofertas_logo, shadowOf(header.getDrawable()).getCreatedFromResId());

		// Position 0 of the news list is the item titled Nueva réplica; its click is expected to
		// start the details screen that the next line obtains.
		news.performItemClick(null, 0, 0);
		NoticiasDetailsActivity details = follow(noticias, NoticiasDetailsActivity.class);
		assertEquals("Nueva réplica", ((TextView) details.findViewById(R.id.textViewTitleNoticiasDetails)).getText().toString());
		// Runs of whitespace are collapsed so the check holds however the intro and body text are
		// separated in the view.
		assertEquals("Entradilla de Nueva réplica. Texto de Nueva réplica.", ((TextView) details
				.findViewById(R.id.textViewNoticiasContenidoDetails)).getText().toString().replaceAll("\\s+", " ").trim());
		ViewPager photos = (ViewPager) details.findViewById(R.id.pagerNoticias);
		assertEquals(3, photos.getAdapter().getCount());
		View indicator = details.findViewById(R.id.indicator_custom);
		// Measuring with 0, 0 (unspecified in both directions) gives the indicator's natural
		// width: 32 per photo, so 3 photos give 96.
		indicator.measure(0, 0);
		assertEquals(3 * 32, indicator.getMeasuredWidth());
		// The share text is the word Noticia plus the item's link; the offer test below expects
		// Oferta instead.
		assertEquals("Noticia de WZ Airsoft Magazine: http://127.0.0.1:8765/noticia1.html", shareOf(details, details));

		// Jumping to page 1 without smooth scrolling makes the change immediate, so the clicked
		// page is the second photo, the gallery intent must carry position 1, and the gallery must
		// then open at that page.
		photos.setCurrentItem(1, false);
		page(photos).performClick();
		Intent gallery = shadowOf(details).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(1, gallery.getIntExtra("position", -1));
		GalleryActivity galleryActivity = start(GalleryActivity.class, gallery);
		assertEquals(1, ((ViewPager) galleryActivity.findViewById(R.id.gallery_pager)).getCurrentItem());

		// The web-version button must open the item's own link, the same URL that is shared above.
		details.findViewById(R.id.buttonNoticiasDetailsVersionWeb).performClick();
		RevistaWebActivity web = follow(details, RevistaWebActivity.class);
		assertEquals("http://127.0.0.1:8765/noticia1.html", shadowOf(web.webView).getLastLoadedUrl());
	}

	@Test
	public void itemWithoutPhotosHasNoPagerAndOffersShareAsOffers() throws Exception {
		NoticiaActivity noticias = openFromMenu();
		((ListView) noticias.findViewById(R.id.listViewNoticias)).performItemClick(null, 1, 1);
		// Position 1 is the news item without photos, whose details hide the photo pager entirely.
		NoticiasDetailsActivity second = follow(noticias, NoticiasDetailsActivity.class);
		assertFalse(visible(second, R.id.pagerNoticias));

		((ListView) noticias.findViewById(R.id.listViewOfertas)).performItemClick(null, 0, 0);
		// The same details screen opened from the offers list shares with the Oferta prefix, so
		// the prefix depends on which list the item was clicked in.
		NoticiasDetailsActivity offer = follow(noticias, NoticiasDetailsActivity.class);
		assertEquals("Oferta de WZ Airsoft Magazine: http://127.0.0.1:8765/oferta1.html", shareOf(offer, offer));
	}

	@Test
	public void feedThatCannotBeDownloadedGivesTheErrorToast() throws Exception {
		// Removing only the offers feed is enough: the screen shows the download error toast and
		// keeps the tab pager hidden although the news feed is untouched.
		new java.io.File(feeds, "ofertas.xml").delete();
		final NoticiaActivity noticias = start(NoticiaActivity.class, new Intent());
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// Only the start of the toast text is fixed by this check.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No se han podido descargar las Noticias."));
		assertFalse(visible(noticias, R.id.pagerNoticiasOfertas));
	}

	@Test
	public void offlineShowsTheNoInternetPanelAndDetailsCloseWithoutAnAd() throws Exception {
		offline();
		NoticiaActivity noticias = start(NoticiaActivity.class, new Intent());
		assertTrue(visible(noticias, R.id.relativeLayoutNoInternet));
		assertFalse(visible(noticias, R.id.pagerNoticiasOfertas));

		// The details screen is built from a hand-made intent, with each text extra set and foto1
		// to foto8 all empty.
		Intent item = new Intent().putExtra("NoticiaOferta", "Noticia").putExtra("title", "t")
				.putExtra("descripcion", "d").putExtra("contenido", "c").putExtra("ficha", "f").putExtra("link", "l");
		for (int i = 1; i <= 8; i++) {
			item.putExtra("foto" + i, "");
		}
		// No assertion follows: the test passes if running the screen from setup to destroy while
		// offline throws nothing.
		Robolectric.buildActivity(NoticiasDetailsActivity.class, item).setup().pause().stop().destroy();
	}
}
