/*
 * Handles signing up for an event. When the view is created, a preference stored under the event's
 * fecha key decides whether to show the registration form or the already-participating panel.
 * Pressing the send button reads the four fields and checks that none is empty and that the
 * agreement box is ticked. It then asks for a password in a dialog and hands the composed subject
 * and body, the typed email, the password and the event's email to MailSenderAyncTask. Colours and
 * the typeface come from Utils, indexed by the stored bgColors value.
 */
package com.jalvario.wzairsoftmagazine.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvario.wzairsoftmagazine.EventosDetailsActivity;
import com.jalvario.wzairsoftmagazine.R;
import com.jalvario.wzairsoftmagazine.mailsender.MailSenderAyncTask;
import com.jalvario.wzairsoftmagazine.utils.Utils;

public class EventosDetailsFragment2 extends Fragment implements View.OnClickListener {
	
	private View view;
	private static final String PREFS_SETTINGS = "Settings";
	private SharedPreferences preferences;
	private Utils U;
	private Activity activity;
	private RelativeLayout rl;
	private LinearLayout ly;
	private TextView txtMensaje;
	private TextView txtNombre;
	private EditText editNombre;
	private TextView txtEmail;
	private EditText editEmail;
	private TextView txtTlf;
	private EditText editTlf;
	private TextView txtDescripcion;
	private EditText editDescripcion;
	private CheckBox checkDeacuerdo;
	private TextView txtDeacuerdo;
	private Button btnSend;
	/**
	 * Index into the Utils button-background arrays, loaded from preferences with 0 as default; it
	 * must stay within those arrays' length.
	 */
	private int bgColors;
	private String nombre;
	private String email;
	private String tlf;
	private String descripcion;
	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	private EditText editPassword;
	private Button btnAceptar;
	private Button btnCancelar;
	private String password;
	/**
	 * First read from the "evento" preference, then replaced by EventosDetailsActivity.title in
	 * onCreateView, so the title is what appears in the mail.
	 */
	private String evento;
	private String emailDestinatario;
	private String body;
	/**
	 * Value stored under the current event's fecha key, or "" when none is stored, which shows the
	 * form.
	 */
	private String eventoSaved;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.eventos_details_fragment2, container, false);
		// Must run before the bgColors and eventoSaved uses below; it calls getActivity itself, so
		// it does not depend on the activity field.
		loadPreferences();
		activity = getActivity();
		U = new Utils(activity);
		rl = (RelativeLayout) view.findViewById(R.id.relativeLayoutEventosParticipando);
		ly = (LinearLayout) view.findViewById(R.id.linearLayoutEventosDetailsRegistro);
		txtMensaje = (TextView) view.findViewById(R.id.textViewMensajeGmail);
		txtNombre = (TextView) view.findViewById(R.id.textViewEventosDetailsNombre);
		txtEmail = (TextView) view.findViewById(R.id.textViewEventosDetailsEmail);
		txtTlf = (TextView) view.findViewById(R.id.textViewEventosDetailsTlf);
		txtDescripcion = (TextView) view.findViewById(R.id.textViewEventosDetailsDescripcion);
		editNombre = (EditText) view.findViewById(R.id.editTextEventosDetailsNombre);
		editEmail = (EditText) view.findViewById(R.id.editTextEventosDetailsEmail);
		editTlf = (EditText) view.findViewById(R.id.editTextEventosDetailsTlf);
		editDescripcion = (EditText) view.findViewById(R.id.editTextEventosDetailsDescripcion);
		checkDeacuerdo = (CheckBox) view.findViewById(R.id.checkBoxEventosDetailsDeacuerdo);
		txtDeacuerdo = (TextView) view.findViewById(R.id.textViewEventosDetailsDeacuerdo);
		btnSend = (Button) view.findViewById(R.id.buttonEventosDetailsApuntarse);
		
		btnSend.setBackgroundResource(U.bgButtonsMenu[bgColors]);
		
		btnSend.setOnClickListener(this);
		
		txtMensaje.setTypeface(U.typeFace);
		txtNombre.setTypeface(U.typeFace);
		txtEmail.setTypeface(U.typeFace);
		txtTlf.setTypeface(U.typeFace);
		txtDescripcion.setTypeface(U.typeFace);
		txtDeacuerdo.setTypeface(U.typeFace);
		btnSend.setTypeface(U.typeFace);
		
		evento = EventosDetailsActivity.title;
		emailDestinatario = EventosDetailsActivity.email;
		
		// The stored value must be the fecha followed by ": true", compared ignoring case. For a
		// fecha "X", only "X: true" (or "x: TRUE") hides the form and shows the participating
		// panel.
		if(eventoSaved.equalsIgnoreCase(EventosDetailsActivity.fecha + ": true")) {
			ly.setVisibility(View.GONE);
			rl.setVisibility(View.VISIBLE);
		} else {
			ly.setVisibility(View.VISIBLE);
			rl.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	private void loadPreferences() {
		preferences = getActivity().getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		if(preferences != null) {
			evento = preferences.getString("evento", null);
			bgColors = preferences.getInt("bgColors", 0);
			eventoSaved = preferences.getString(EventosDetailsActivity.fecha, "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
			case R.id.buttonEventosDetailsApuntarse:
				// The fields are captured at click time, so edits made while the password dialog
				// is open are not in the mail.
				nombre = editNombre.getText().toString();
				email = editEmail.getText().toString();
				tlf = editTlf.getText().toString();
				descripcion = editDescripcion.getText().toString();
				checkEmail();
			break;
		}
	}
	
	private void checkEmail() {
		// Each check rejects only the empty string, so a field of spaces passes. The empty-field
		// message takes priority over the unticked-box message.
		if(nombre.equalsIgnoreCase("") || email.equalsIgnoreCase("") || tlf.equalsIgnoreCase("") || descripcion.equalsIgnoreCase("")) {
			dialogsAlert(getResources().getString(R.string.rellenar_campos));
		} else {
			if(checkDeacuerdo.isChecked()) {
				dialogGetPassword();
			} else {
				dialogsAlert(getResources().getString(R.string.no_checked));
			}
		}
	}
	
	/**
	 * A one-button alert whose button only dismisses it, leaving the form as it was.
	 */
	private void dialogsAlert(String message) {
		new AlertDialog.Builder(getActivity())
			.setTitle(getResources().getString(R.string.app_name))
			.setMessage(message)
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
		.setIcon(android.R.drawable.ic_dialog_alert).show();
	}
	
	@SuppressLint("InflateParams")
	private void dialogGetPassword() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null root is used because the view goes into a dialog, so layout params on the XML
		// root are not applied; the lint warning is suppressed for that reason.
		View layout = inflater.inflate(R.layout.dialog_paswword, null);
	    builder = new AlertDialog.Builder(activity);
	    builder.setView(layout);
	    dialog = builder.create();
	    // Setting the view again with zero spacing removes the padding the dialog would otherwise
	    // put around the custom layout.
	    dialog.setView(layout, 0, 0, 0, 0);
	    editPassword = (EditText) layout.findViewById(R.id.editTextDialogPassword);
	    btnAceptar = (Button) layout.findViewById(R.id.buttonDialogMailEnviar);
	    btnCancelar = (Button) layout.findViewById(R.id.buttonDialogMailCancelar);
	    
	    // Uses the dialog-specific background array with the same bgColors index, so that array
	    // must be at least as long as the stored index.
	    btnAceptar.setBackgroundResource(U.bgButtonsMenu3_1[bgColors]);
	    btnCancelar.setBackgroundResource(U.bgButtonsMenu3_1[bgColors]);
	    
	    btnAceptar.setTypeface(U.typeFace);
		btnCancelar.setTypeface(U.typeFace);
	    
	    btnAceptar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				password = editPassword.getText().toString();
				String body = getBodyEmail();
				String subject = "Participación en el Evento: " + evento;
				// execute starts the send in the background and the dialog closes at once. Nothing
				// here waits for the result or switches the form to the participating panel.
				new MailSenderAyncTask(activity, email, password, subject, body, email, emailDestinatario).execute();
				dialog.dismiss();
			}
		});
	    btnCancelar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel closes the dialog without sending; no cancel listener is set, so nothing
				// else happens.
				dialog.cancel();
			}
		});
	    dialog.show();
	}
	
	private String getBodyEmail() {
		// The body is kept in the body field as well as returned. It uses the values captured at
		// click time and the event title held in evento.
		body  = "E-Mail enviado desde la App Android de Revista Ejemplo para la participación del Evento \""
				+ evento + "\"." 
				+ "\n\nNombre de Contacto: " + nombre
				+ "\nTeléfono de Contacto: " + tlf
				+ "\nE-Mail de Contacto: " + email
				+ "\nDescripción del Equipo:\n" + descripcion
				+ "\n\n" + getActivity().getResources().getString(R.string.mensaje_gmail_no_responsable);
		return body;
	}
}
