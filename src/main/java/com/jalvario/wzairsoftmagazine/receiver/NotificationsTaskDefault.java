package com.jalvario.wzairsoftmagazine.receiver;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jalvario.wzairsoftmagazine.R;

/**
 * Shows a progress dialog and then a toast that confirm the reset of the notification settings.
 * The settings themselves are saved by the caller.
 */
public class NotificationsTaskDefault extends AsyncTask<Void, Void, Boolean> {

	private Context context;
	private ProgressDialog progressDialog;

	public NotificationsTaskDefault(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(context.getResources().getString(R.string.app_name));
		progressDialog.setMessage(context.getResources().getString(R.string.restableciendo));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return true;
	}

	@Override
	protected void onPostExecute(Boolean b) {
		progressDialog.dismiss();
		Toast.makeText(context, context.getResources().getString(R.string.notification_default), Toast.LENGTH_SHORT).show();
	}
}
