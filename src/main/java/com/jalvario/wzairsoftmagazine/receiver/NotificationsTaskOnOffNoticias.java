/*
 * Shows a brief non-cancelable progress dialog and then a toast saying whether news notifications
 * are on or off. The state is the "noticias" boolean in the Settings preferences. The constructor
 * reads it once, and onPreExecute and onPostExecute both reuse that value, so a change saved after
 * construction is not reflected. doInBackground does no work and returns true, so the toast path
 * is the one taken.
 */
package com.jalvario.wzairsoftmagazine.receiver;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalvario.wzairsoftmagazine.R;

public class NotificationsTaskOnOffNoticias extends AsyncTask<Void, Void, Boolean>{

	private Context context;
	private ProgressDialog progressDialog;
	//PREFERENCES LOAD
	private SharedPreferences preferences;
	private static final String PREFS_SETTINGS = "Settings";
	//NOTIFICATIONS
	private boolean noticias = true;
	
	public NotificationsTaskOnOffNoticias(Context context) {
		this.context = context;
		// This must run in the constructor, before execute(), because onPreExecute chooses its
		// message from the loaded flag.
		loadPreferences();
	}

	@Override
	protected void onPreExecute() {
		if (progressDialog == null || !progressDialog.isShowing()){
			// true selects the activating message and false the deactivating one; the same flag
			// later chooses notification_on or notification_off.
			if (noticias){
				showProgressDialog(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.activando_notificaciones_noticias));
			}else{
				showProgressDialog(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.desactivando_notificaciones_noticias));
			}
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return true;
	}

	/** doInBackground return boolean onPostExecute **/
	@Override
	protected void onPostExecute(Boolean b) {
		if (b) {
			// The dialog is non-cancelable, so this dismiss is the only thing that removes it
			// before the toast.
			progressDialog.dismiss();
			if (noticias){
				Toast.makeText(context, context.getResources().getString(R.string.notification_on), Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, context.getResources().getString(R.string.notification_off), Toast.LENGTH_SHORT).show();
			}
		} else {
			progressDialog.dismiss();
			dialogsAlert(context.getResources().getString(R.string.notification_error));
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
	
	/** Load SharedPreferences **/
	private void loadPreferences() {
		preferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		if (preferences != null) {
			// The default is the field's initial value, true, so a missing "noticias" key reads as
			// notifications on.
			noticias = preferences.getBoolean("noticias", noticias);
		}
	}

}
