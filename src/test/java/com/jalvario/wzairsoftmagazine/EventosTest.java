/*
 * Tests the events screen fed by eventos.json. Items with a link open a web page, and the others
 * open details with an image and a sign-up tab. Only events dated today or later are listed, with
 * separate panels for no events and no network. The sign-up form is validated, then mailed to the
 * organizer through a local GreenMail SMTP server. After a successful send, the event is shown as
 * joined on the next visit.
 */
package com.jalvario.wzairsoftmagazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.jalvario.wzairsoftmagazine.adapters.Eventos;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EventosTest extends AppTestBase {

	private GreenMail greenMail;

	@After
	public void stopMail() {
		if (greenMail != null) {
			greenMail.stop();
		}
	}

	private EventosActivity openFromMenu() throws Exception {
		MainMenuActivity menu = start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		menu.findViewById(R.id.buttonEventos).performClick();
		final EventosActivity eventos = follow(menu, EventosActivity.class);
		// Hiding the loading panel means the feed has been read.
		waitFor(() -> !visible(eventos, R.id.relativeLayoutEventosLoading));
		return eventos;
	}

	private EventosDetailsActivity openClubEvent() throws Exception {
		EventosActivity eventos = openFromMenu();
		((ListView) eventos.findViewById(R.id.listViewEventos)).performItemClick(null, 0, 0);
		return follow(eventos, EventosDetailsActivity.class);
	}

	@Test
	public void upcomingEventsOpenTheirWebPageOrTheirDetails() throws Exception {
		EventosActivity eventos = openFromMenu();
		ListView list = (ListView) eventos.findViewById(R.id.listViewEventos);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Partida de primavera", ((Eventos) list.getAdapter().getItem(0)).getTitle());
		assertEquals("Feria de airsoft", ((Eventos) list.getAdapter().getItem(1)).getTitle());

		// The second event opens the web activity, which loads its link from the stub server.
		list.performItemClick(null, 1, 1);
		EventosDetails2Activity web = follow(eventos, EventosDetails2Activity.class);
		assertEquals("http://127.0.0.1:8765/evento-web.html", shadowOf(web.webView).getLastLoadedUrl());

		list.performItemClick(null, 0, 0);
		final EventosDetailsActivity details = follow(eventos, EventosDetailsActivity.class);
		assertEquals("Partida abierta de todo el día.",
				((TextView) details.findViewById(R.id.textViewEventosDetailsContent)).getText().toString());
		// The event image arrives asynchronously, so the test waits for it before switching tabs.
		waitFor(() -> ((ImageView) details.findViewById(R.id.imageViewEventosDetails)).getDrawable() != null);
		// Tab 1 shows the registration form, since this event has not been joined yet.
		details.getSupportActionBar().setSelectedNavigationItem(1);
		assertTrue(visible(details, R.id.linearLayoutEventosDetailsRegistro));
		assertFalse(visible(details, R.id.relativeLayoutEventosParticipando));
	}

	@Test
	public void noUpcomingEventsShowsTheNoEventsPanelAndOfflineTheNoInternetPanel() throws Exception {
		// Dates use the feed's d/M/yyyy form without leading zeros. An event dated today is kept
		// and one dated yesterday is dropped.
		Calendar day = Calendar.getInstance();
		String today = new SimpleDateFormat("d/M/yyyy").format(day.getTime());
		day.add(Calendar.DAY_OF_MONTH, -1);
		String yesterday = new SimpleDateFormat("d/M/yyyy").format(day.getTime());
		// The template fills titulo and fecha. The events sit in an array under the key "videos".
		String event = "{\"id\":1,\"portada\":\"\",\"titulo\":\"%s\",\"fecha\":\"%s\","
				+ "\"descripcion\":\"\",\"organizador\":\"Club\",\"email\":\"\",\"link\":\"\"}";
		String past = String.format(event, "Pasado", yesterday);
		writeFeed("eventos.json", "{\"videos\":[" + past + "," + String.format(event, "Hoy", today) + "]}");
		// Each of five openings must show just today's event.
		for (int i = 0; i < 5; i++) {
			ListView list = (ListView) openFromMenu().findViewById(R.id.listViewEventos);
			assertEquals(1, list.getAdapter().getCount());
			assertEquals("Hoy", ((Eventos) list.getAdapter().getItem(0)).getTitle());
		}

		writeFeed("eventos.json", "{\"videos\":[" + past + "]}");
		EventosActivity eventos = openFromMenu();
		assertTrue(visible(eventos, R.id.relativeLayoutNoEventos));
		assertFalse(visible(eventos, R.id.listViewEventos));

		// Without network, the no-internet panel shows instead of the no-events panel.
		offline();
		EventosActivity offline = start(EventosActivity.class, new Intent());
		assertTrue(visible(offline, R.id.relativeLayoutNoInternet));
		assertFalse(visible(offline, R.id.relativeLayoutNoEventos));
	}

	/**
	 * Fills every field; nombre and the agreement box vary so each form check can be triggered.
	 * The click on the sign-up button then submits.
	 */
	private static void fill(EventosDetailsActivity details, String nombre, boolean agree) {
		((EditText) details.findViewById(R.id.editTextEventosDetailsNombre)).setText(nombre);
		((EditText) details.findViewById(R.id.editTextEventosDetailsEmail)).setText("yo@equipo.example");
		((EditText) details.findViewById(R.id.editTextEventosDetailsTlf)).setText("600111222");
		((EditText) details.findViewById(R.id.editTextEventosDetailsDescripcion)).setText("Diez jugadores");
		((CheckBox) details.findViewById(R.id.checkBoxEventosDetailsDeacuerdo)).setChecked(agree);
		details.findViewById(R.id.buttonEventosDetailsApuntarse).performClick();
	}

	private static String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(alert).getMessage().toString();
	}

	private void send(String password) {
		// dynamicPort picks a free port. The account accepts only the password "secreto", so any
		// other password is refused at login.
		greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		greenMail.start();
		greenMail.setUser("yo@equipo.example", "yo@equipo.example", "secreto");
		// The SMTP host and port are set before the click that starts the send, so that send sees
		// them.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
		// The latest dialog is the password prompt opened by the sign-up click.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextDialogPassword)).setText(password);
		dialog.findViewById(R.id.buttonDialogMailEnviar).performClick();
	}

	@Test
	public void signUpMailsTheFormToTheOrganizerAndRemembersIt() throws Exception {
		final EventosDetailsActivity details = openClubEvent();
		fill(details, "Ana", true);
		send("secreto");
		// The details activity finishing marks a successful send.
		waitFor(() -> details.isFinishing());

		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("yo@equipo.example", mails[0].getFrom()[0].toString());
		// The recipient is the organizer address of the first event in the sample feed.
		assertEquals("norte@club.example", mails[0].getAllRecipients()[0].toString());
		assertEquals("Participación en el Evento: Partida de primavera", mails[0].getSubject());
		String body = GreenMailUtil.getBody(mails[0]);
		assertTrue(body.contains("Ana") && body.contains("600111222") && body.contains("yo@equipo.example")
				&& body.contains("Diez jugadores"));
		assertEquals("Participación enviada correctamente", ShadowToast.getTextOfLatestToast());

		// Reopening the same event must show the participating panel instead of the form, since
		// the sign-up is remembered.
		EventosDetailsActivity again = openClubEvent();
		again.getSupportActionBar().setSelectedNavigationItem(1);
		assertTrue(visible(again, R.id.relativeLayoutEventosParticipando));
		assertFalse(visible(again, R.id.linearLayoutEventosDetailsRegistro));
	}

	@Test
	public void signUpChecksTheFormAndReportsARefusedPassword() throws Exception {
		final EventosDetailsActivity details = openClubEvent();
		// An empty name fails first, and a cleared agreement box fails next. Neither opens the
		// password prompt.
		fill(details, "", true);
		assertEquals(app().getString(R.string.rellenar_campos), alertMessage());
		fill(details, "Ana", false);
		assertEquals(app().getString(R.string.no_checked), alertMessage());

		fill(details, "Ana", true);
		send("equivocada");
		final String refused = app().getString(R.string.email_incorrecto);
		// The refusal is reported asynchronously, so the test waits for an alert whose text is the
		// email_incorrecto string.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && refused.equals(alertMessage()));
		assertFalse(details.isFinishing());
		assertEquals(0, greenMail.getReceivedMessages().length);
		// Nothing is saved under the event's date key when the send fails.
		assertEquals("", app().getSharedPreferences("Settings", 0).getString(EventosDetailsActivity.fecha, ""));
	}
}
