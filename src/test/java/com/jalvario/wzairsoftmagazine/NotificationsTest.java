/*
 * Robolectric tests of the notification settings screen, opened through the system's
 * notification-preferences intent for the app. Before each test the Sounds provider answers
 * media-store queries with three internal sounds, ShadowMediaPlayer is given each sound's media
 * info, and every created player is recorded in players, so a chosen sound can be checked as
 * playing. The tests cover choosing a sound, switching news notifications off, silencing sounds
 * and the reset menu item, and use reopen to show that each choice was stored rather than only
 * drawn.
 */
package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.view.menu.MenuBuilder;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.adapters.ListViewSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class NotificationsTest extends AppTestBase {

	/**
	 * Row order sets the ids: Campana is id 1, Silbato 2, Radio 3, so list position p maps to the
	 * URI ending in p + 1.
	 */
	private static final String[] SOUNDS = { "Campana", "Silbato", "Radio" };

	/** The device's notification sounds: the media provider's rows that RingtoneManager reads. */
	public static class Sounds extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			String base = MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString();
			if (!uri.toString().startsWith(base)) {
				return new MatrixCursor(projection);
			}
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < SOUNDS.length; i++) {
				// A URI ending in a number selects the one row with that id, e.g. .../2 gives only
				// Silbato; a URI without a trailing number gets all three rows.
				if (!uri.getPath().matches(".*/\\d+") || uri.getLastPathSegment().equals(String.valueOf(i + 1))) {
					Object[] row = new Object[projection.length];
					for (int c = 0; c < projection.length; c++) {
						String column = projection[c];
						// Columns are filled by name: _id gets i + 1, a column starting with title
						// gets the sound name, a column starting with a double quote gets the base
						// URI string, and any other column is null.
						row[c] = column.equals("_id") ? (Object) (i + 1) : column.startsWith("title") ? SOUNDS[i]
								: column.startsWith("\"") ? base : null;
					}
					cursor.addRow(row);
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI reports audio/ogg.
			return "audio/ogg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Insert returns null, and delete and update report zero rows; the provider stores
			// nothing.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Filled by the create listener set in deviceSounds, in creation order, so the last entry is
	 * the most recently created player.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void deviceSounds() {
		// Registering under MediaStore.AUTHORITY routes the content resolver's media-store queries
		// to Sounds.
		Robolectric.setupContentProvider(Sounds.class, MediaStore.AUTHORITY);
		for (int i = 1; i <= SOUNDS.length; i++) {
			Uri uri = Uri.parse(MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/" + i);
			// Each sound's URI gets media info of 500 ms duration and no preparation delay;
			// without registered info ShadowMediaPlayer rejects the data source.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), uri), new ShadowMediaPlayer.MediaInfo(500, 0));
		}
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * Kept from open so that reopen can tear down the instance open built.
	 */
	private ActivityController<NotificationsActivity> controller;

	/** Opens the screen through the system's notification settings of the app. */
	private NotificationsActivity open() throws Exception {
		// The intent is first resolved through the package manager, asserting that the manifest
		// sends it to NotificationsActivity, and then the same intent starts it.
		Intent settings = new Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.NOTIFICATION_PREFERENCES")
				.setPackage(app().getPackageName());
		String name = app().getPackageManager().queryIntentActivities(settings, 0).get(0).activityInfo.name;
		assertEquals(NotificationsActivity.class.getName(), name);
		controller = Robolectric.buildActivity(NotificationsActivity.class, settings).setup();
		final NotificationsActivity screen = controller.get();
		// Returns only once relativeLayoutSettings is hidden, so tests act on the screen after
		// that layout is gone.
		waitFor(() -> !visible(screen, R.id.relativeLayoutSettings));
		return screen;
	}

	private NotificationsActivity reopen() throws Exception {
		// The old instance is destroyed before a new one is built, so what the new screen shows
		// has to come from stored settings.
		controller.pause().stop().destroy();
		return open();
	}

	private static CheckBox box(NotificationsActivity screen, int id) {
		return (CheckBox) screen.findViewById(id);
	}

	private static String text(NotificationsActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void choosingASoundPlaysItAndIsRemembered() throws Exception {
		NotificationsActivity screen = open();
		ListView list = (ListView) screen.findViewById(R.id.listViewNotify);
		// Three rows in the provider's order, so position 1 is Silbato.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Silbato", ((ListViewSettings) list.getAdapter().getItem(1)).getName());

		// Choosing a sound plays it on the newest player and labels it as selected; the label must
		// survive reopening.
		list.performItemClick(null, 1, 1);
		assertTrue(players.get(players.size() - 1).isPlaying());
		assertEquals("Silbato SELECCIONADO", text(screen, R.id.textViewNotifySelected));
		NotificationsActivity again = reopen();
		assertEquals("Silbato SELECCIONADO", text(again, R.id.textViewNotifySelected));

		Uri radio = Uri.parse(MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/3");
		// From here, setting Radio (id 3) as a data source throws an IOException, yet choosing it
		// must still update the label, so a sound that cannot play can still be selected.
		ShadowMediaPlayer.addException(DataSource.toDataSource(app(), radio), new IOException("unreadable"));
		((ListView) again.findViewById(R.id.listViewNotify)).performItemClick(null, 2, 2);
		assertEquals("Radio SELECCIONADO", text(again, R.id.textViewNotifySelected));
	}

	@Test
	public void switchingNewsOffShowsProgressThenToastAndIsRemembered() throws Exception {
		NotificationsActivity screen = open();
		// The news box starts checked, so this click switches it off: a progress dialog shows the
		// deactivation message, then the off toast and description follow.
		box(screen, R.id.checkBoxNewsNotify).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.desactivando_notificaciones_noticias), shadowOf(progress).getMessage().toString());
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(app().getString(R.string.notification_off), ShadowToast.getTextOfLatestToast());
		assertEquals(app().getString(R.string.no_recibir_notificaciones), text(screen, R.id.textViewNotifyNoticiasDescription));

		NotificationsActivity again = reopen();
		// Only the news setting changed; the events box is still checked after reopening.
		assertFalse(box(again, R.id.checkBoxNewsNotify).isChecked());
		assertTrue(box(again, R.id.checkBoxNotifyEventos).isChecked());
	}

	@Test
	public void soundOffHidesTheListAndResetTicksEverything() throws Exception {
		NotificationsActivity screen = open();
		// Unticking sounds hides the sound list and shows the silent label, and both persist after
		// reopening.
		box(screen, R.id.checkBoxSounds).performClick();
		assertFalse(visible(screen, R.id.listViewNotify));
		assertEquals(app().getString(R.string.silent_notification), text(screen, R.id.textViewNotifySelected));

		screen = reopen();
		assertFalse(box(screen, R.id.checkBoxSounds).isChecked());
		assertFalse(visible(screen, R.id.listViewNotify));

		// Events is unticked first so reset has two settings to restore; the options menu is built
		// by hand with MenuBuilder so the reset item can be found and passed to
		// onOptionsItemSelected.
		box(screen, R.id.checkBoxNotifyEventos).performClick();
		MenuBuilder menu = new MenuBuilder(screen);
		screen.onCreateOptionsMenu(menu);
		screen.onOptionsItemSelected(menu.findItem(R.id.iReset));
		assertTrue(box(screen, R.id.checkBoxSounds).isChecked());
		assertTrue(box(screen, R.id.checkBoxNotifyEventos).isChecked());
		assertTrue(box(screen, R.id.checkBoxNewsNotify).isChecked());
		assertEquals(app().getString(R.string.default_notification), text(screen, R.id.textViewNotifySelected));
		final String reset = app().getString(R.string.notification_default);
		// The reset toast is awaited rather than read at once.
		waitFor(() -> reset.equals(ShadowToast.getTextOfLatestToast()));
	}
}
