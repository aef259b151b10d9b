/*
 * Sends one email through GmailSender off the UI thread while a non-cancelable progress dialog is
 * shown. The constructor only stores the credentials and message parts. onPreExecute opens the
 * dialog, doInBackground sends the mail and reduces every outcome to true or false, and
 * onPostExecute dismisses the dialog and reacts. On success it writes a flag into the Settings
 * preferences, shows a toast and closes the hosting screen; on failure it shows an alert and
 * leaves the screen open.
 */
package com.jalvario.wzairsoftmagazine.mailsender;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalvario.wzairsoftmagazine.EventosDetailsActivity;
import com.jalvario.wzairsoftmagazine.R;

import javax.mail.MessagingException;

import org.apache.http.auth.AuthenticationException;

public class MailSenderAyncTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Used for resources, dialogs, preferences and finish(); onPostExecute casts it to Activity,
	 * so callers must pass an Activity.
	 */
	private Context context;
	private String userName;
	private String password;
	private String subject;
	private String body;
	private String from;
	private String to;
	private ProgressDialog progressDialog;
	private GmailSender sender;
	private SharedPreferences preferences;
	private static final String PREFS_SETTINGS = "Settings";

	public MailSenderAyncTask(Context context, String userName, String password, String subject, String body, String from, String to) {	
		this.context = context;
		this.userName = userName;
		this.password = password;
		this.subject = subject;
		this.body = body;
		this.from = from;
		this.to = to;
	}

	@Override
	protected void onPreExecute() {
		// onPostExecute dismisses progressDialog without a null check, so this step must run first
		// to create it.
		if (progressDialog == null || !progressDialog.isShowing()){
			showProgressDialog(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.enviando_mail));
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {		
		try {
			sender = new GmailSender(userName, password);
			sender.sendMail(subject, body, from, to);
			return true;
		} catch (AuthenticationException e) {
			return false;
		} catch (MessagingException e) {
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/** doInBackground return boolean onPostExecute **/
	@Override
	protected void onPostExecute(Boolean b) {
		if (b) {
			savedPreferences();
			progressDialog.dismiss();
			Toast.makeText(context, "Participación enviada correctamente", Toast.LENGTH_LONG).show();
			((Activity)context).finish();
		} else {
			progressDialog.dismiss();
			dialogsAlert(context.getResources().getString(R.string.email_incorrecto));
		}
	}

	/** Method progressDialog **/
	private void showProgressDialog(String title, String message) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/** Method dialogs alerts **/
	private void dialogsAlert(String message) {
		new AlertDialog.Builder(context)
		.setTitle(context.getResources().getString(R.string.app_name))
		.setMessage(message)
		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss(); 
			}
		})
		.setIcon(android.R.drawable.ic_dialog_alert)
		.show();
	}

	/** Modify SharedPreferences **/
	private void savedPreferences() {
		preferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Key and value both come from EventosDetailsActivity.fecha: if it held "X", the entry
		// would be key "X" with value "X: true".
		editor.putString(EventosDetailsActivity.fecha, EventosDetailsActivity.fecha+": "+"true");
		editor.commit();
	}
}
