/*
 * Lets the user turn news and event notifications on or off, switch notification sound on or off,
 * and pick a sound from the device's notification tones. Six fields (checked, noticias, eventos,
 * notifyUri, notifyName, notifyType) are read from PREFS_SETTINGS in loadPreferences, set the
 * starting state of the screen, and are written back by savedPreferences after every change.
 * LoadNotifications queries RingtoneManager off the UI thread to fill items, then shows the list.
 * Tapping an entry previews that sound through MediaPlayer and stores it. Each toggle also starts
 * the matching Notifications task, and the reset menu item restores defaults and runs
 * NotificationsTaskDefault.
 */
package com.jalvario.wzairsoftmagazine;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvario.wzairsoftmagazine.adapters.ListViewSettings;
import com.jalvario.wzairsoftmagazine.adapters.ListViewSettingsAdapter;
import com.jalvario.wzairsoftmagazine.receiver.NotificationsTaskDefault;
import com.jalvario.wzairsoftmagazine.receiver.NotificationsTaskOnOffEventos;
import com.jalvario.wzairsoftmagazine.receiver.NotificationsTaskOnOffNoticias;

import java.util.ArrayList;

public class NotificationsActivity extends BaseActivity implements View.OnClickListener, 
                                                                   AdapterView.OnItemClickListener {
	
	private CheckBox checkBoxNotifyNoticias, checkBoxNotifyEventos, checkBoxSounds;
	private LinearLayout lyNotify;
	private RelativeLayout rl;
	private ArrayList<ListViewSettings> items;
	private ListViewSettings item;
	private ListView listViewNotify;
	private ListViewSettingsAdapter adapter;
	private Cursor ringtoneCursor;
	private RingtoneManager ringtoneMgr;
	private MediaPlayer mp;
	private TextView txtNoticiasTitle, txtNoticiasDesc, txtEventosTitle, txtEventosDesc, txtSound, txtSoundSelected;
	/**
	 * These initial values apply only when a key is missing, because loadPreferences passes the
	 * current field values as the defaults.
	 */
	private boolean checked = true, noticias = true, eventos = true;
	private String notifyUri = "";
	private String notifyName = "";
	private String notifyType = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.notifications_settings);
		
		loadPreferences();
		
		txtNoticiasTitle = (TextView) findViewById(R.id.textViewNotifyNoticiasTitle);
		txtNoticiasDesc = (TextView) findViewById(R.id.textViewNotifyNoticiasDescription);
		txtEventosTitle = (TextView) findViewById(R.id.textViewNotifyEventos);
		txtEventosDesc = (TextView) findViewById(R.id.textViewNotifyEventosDescription);
		txtSound = (TextView) findViewById(R.id.textViewSoundsSettings);
		txtSoundSelected = (TextView) findViewById(R.id.textViewNotifySelected);
		checkBoxNotifyNoticias = (CheckBox) findViewById(R.id.checkBoxNewsNotify);
		checkBoxNotifyEventos = (CheckBox) findViewById(R.id.checkBoxNotifyEventos);
	    checkBoxSounds = (CheckBox) findViewById(R.id.checkBoxSounds);
	    listViewNotify = (ListView) findViewById(R.id.listViewNotify);
	    lyNotify = (LinearLayout) findViewById(R.id.linearLayoutNotifySettings);
	    rl = (RelativeLayout) findViewById(R.id.relativeLayoutSettings);
	    
	    txtNoticiasTitle.setTypeface(U.typeFace);
	    txtNoticiasDesc.setTypeface(U.typeFace);
	    txtEventosTitle.setTypeface(U.typeFace);
	    txtEventosDesc.setTypeface(U.typeFace);
	    txtSound.setTypeface(U.typeFace);
	    txtSoundSelected.setTypeface(U.typeFace);
	    
	    checkBoxNotifyNoticias.setOnClickListener(this);
	    checkBoxNotifyEventos.setOnClickListener(this);
	    checkBoxSounds.setOnClickListener(this);
	    listViewNotify.setOnItemClickListener(this);
	    
	    // An empty URI means no sound has been picked, so the default label is shown. Otherwise
	    // the stored name is shown, which already carries the suffix added in onItemClick.
	    if (notifyUri.equalsIgnoreCase(""))
    	    txtSoundSelected.setText(R.string.default_notification);
        else
    	    txtSoundSelected.setText(notifyName);
	    
	    // Both branches start the loader. Only the checkbox state differs, and onPreExecute reads
	    // checked again to decide what is visible while loading.
	    if (checked) {
	    	checkBoxSounds.setChecked(true);
	    	new LoadNotifications(this).execute();
	    } else {
	    	checkBoxSounds.setChecked(false);
	    	new LoadNotifications(this).execute();
	    }
	    
	    if (noticias) {
	    	checkBoxNotifyNoticias.setChecked(true);
	    	txtNoticiasDesc.setText(getResources().getString(R.string.news_description_notify));
	    } else {
	    	checkBoxNotifyNoticias.setChecked(false);
	    	txtNoticiasDesc.setText(getResources().getString(R.string.no_recibir_notificaciones));
	    }
	    
	    if (eventos) {
	    	checkBoxNotifyEventos.setChecked(true);
	    	txtEventosDesc.setText(getResources().getString(R.string.events_description_notify));
	    } else {
	    	checkBoxNotifyEventos.setChecked(false);
	    	txtEventosDesc.setText(getResources().getString(R.string.no_recibir_notificaciones));
	    }
	    
	    checkConnectivity();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.settings, menu);
		return super.onCreateOptionsMenu(menu);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	// The last preview player is released before the screen closes.
	        	if (mp != null) {
	        		mp.release();
	        	}
	        	finish();
	        	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	            break;
	        case R.id.iReset:
	        	defaultSettings();
	        	break;
	        default:
	        	break;
	    }

	    return super.onOptionsItemSelected(item);
	    
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		// Each tap creates a new player and mp refers only to the latest one. A player releases
		// itself when playback completes. A sound the player cannot open is chosen without a preview.
		mp = MediaPlayer.create(NotificationsActivity.this, items.get(position).getUri());
		if (mp != null) {
			mp.seekTo(0);
			mp.start();
			
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}
		
		// The suffix is saved as part of the name and shown unchanged later, so picking "Chime"
		// stores "Chime SELECCIONADO".
		notifyName = items.get(position).getName() + " SELECCIONADO";
		notifyUri = items.get(position).getUri().toString();
		// notifyType takes one of three values in this class: "selected" after a pick, "no_sound"
		// when sound is switched off, and "" after a reset.
		notifyType = "selected";
		txtSoundSelected.setText(notifyName);
		savedPreferences();
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.checkBoxNewsNotify:
				// isChecked already reflects the new state when the click arrives. The preference
				// is committed first, then the task is started, and then the description text is
				// updated.
				if (checkBoxNotifyNoticias.isChecked()) {
					noticias = true;
					savedPreferences();
					new NotificationsTaskOnOffNoticias(this).execute();
					txtNoticiasDesc.setText(getResources().getString(R.string.news_description_notify));
				} else {
					noticias = false;
					savedPreferences();
					new NotificationsTaskOnOffNoticias(this).execute();
					txtNoticiasDesc.setText(getResources().getString(R.string.no_recibir_notificaciones));
				}
			break;
			case R.id.checkBoxNotifyEventos:
				if (checkBoxNotifyEventos.isChecked()) {
					eventos = true;
					savedPreferences();
					new NotificationsTaskOnOffEventos(this).execute();
					txtEventosDesc.setText(getResources().getString(R.string.events_description_notify));
				} else {
					eventos = false;
					savedPreferences();
					new NotificationsTaskOnOffEventos(this).execute();
					txtEventosDesc.setText(getResources().getString(R.string.no_recibir_notificaciones));
				}
			break;
			case R.id.checkBoxSounds:
				if (checkBoxSounds.isChecked()) {
					checked = true;
					listViewNotify.setVisibility(View.VISIBLE);
					// The previous pick's name, or the default label when there is none, is shown
					// again when sound is switched back on.
					if (!notifyName.equalsIgnoreCase("")) {
					    txtSoundSelected.setText(notifyName);
					} else {
					    txtSoundSelected.setText(R.string.default_notification);
					}
					savedPreferences();
				} else {
					// notifyUri and notifyName are kept while sound is off, so turning it back on
					// shows the earlier choice.
					checked = false;
					notifyType = "no_sound";
					txtSoundSelected.setText(R.string.silent_notification);
					listViewNotify.setVisibility(View.GONE);
					savedPreferences();
				}
			break;
			default:
				break;
		}
		
	}
	
	private void checkConnectivity() {
		
		U.isOnline();
		
	}
	
    private void savedPreferences() {
		
		// This reassigns the inherited preferences field to the PREFS_SETTINGS file. commit writes
		// the changes synchronously before returning.
		preferences = getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("checked", checked);
		editor.putString("notify", notifyUri);
		editor.putString("notifyName", notifyName);
		editor.putString("notifyType", notifyType);
		editor.putBoolean("noticias", noticias);
		editor.putBoolean("eventos", eventos);
		editor.commit();
		
	}
    
    /**
     * Reads back the six keys that savedPreferences writes, after BaseActivity's bgColors.
     */
    @Override
    protected void loadPreferences() {
		
		super.loadPreferences();
		checked = preferences.getBoolean("checked", checked);
		notifyUri = preferences.getString("notify", notifyUri);
		notifyName = preferences.getString("notifyName", notifyName);
		notifyType = preferences.getString("notifyType", notifyType);
		noticias = preferences.getBoolean("noticias", noticias);
		eventos = preferences.getBoolean("eventos", eventos);
		
    }
    
    private void initListView() {
    	
    	// The adapter gets bgColors for theming. The list is shown only when sound is enabled.
    	adapter = new ListViewSettingsAdapter(this, items, bgColors);
        listViewNotify.setAdapter(adapter);
        
        if (checked) {
    	    listViewNotify.setVisibility(View.VISIBLE);
        } else {
            listViewNotify.setVisibility(View.GONE);
        }
        
    }
    
    private void defaultSettings() {
    	
    	// A reset turns all three toggles back on and clears every sound field so the default
    	// label shows. The cleared state is saved before NotificationsTaskDefault starts.
    	checkBoxNotifyNoticias.setChecked(true);
    	checkBoxNotifyEventos.setChecked(true);
    	checkBoxSounds.setChecked(true);
    	checked = true;
    	noticias = true;
    	eventos = true;
    	lyNotify.setVisibility(View.VISIBLE);
    	listViewNotify.setVisibility(View.VISIBLE);
    	notifyName = "";
    	notifyType = "";
    	notifyUri = "";
    	txtSoundSelected.setText(R.string.default_notification);
    	savedPreferences();
    	new NotificationsTaskDefault(this).execute();
    	
    }
    
	@Override
	protected void onStart() {
		super.onStart();
		
		U.isOnline();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		U.isOnline();
	}
	
	@Override
	protected void onResume() {
		
		// Any player left from an earlier preview is released when the screen comes back to the
		// front.
		if (mp != null)
		    mp.release();
		
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		if (mp != null)
		    mp.release();
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
	protected void onDestroy() {
		if (mp != null)
		    mp.release();
		super.onDestroy();
	}
	
	/**
	 * Builds items from the device's notification tones off the UI thread, then hands them to
	 * initListView on the UI thread.
	 */
	private class LoadNotifications extends AsyncTask<Void, String, Boolean> {

		private Context context;
		
		public LoadNotifications(Context context) {

			this.context = context;
			
		}
		
		@Override
		protected void onPreExecute() {
			
			// While loading, the list is always hidden and rl is shown only when sound is enabled.
			if (checked) {
			    rl.setVisibility(View.VISIBLE);
			    listViewNotify.setVisibility(View.GONE);
			} else {
				rl.setVisibility(View.GONE);
			    listViewNotify.setVisibility(View.GONE);
			}
			
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			
			// getRingtone(i) and getRingtoneUri(i) take a cursor position, so i counts rows in
			// cursor order. For example, three rows give items with positions 0, 1 and 2.
			ringtoneMgr = new RingtoneManager(context);
			ringtoneMgr.setType(RingtoneManager.TYPE_NOTIFICATION);
			ringtoneCursor = ringtoneMgr.getCursor();
			items = new ArrayList<ListViewSettings>();
			int i = 0;
			while (ringtoneCursor.moveToNext()) {
				item = new ListViewSettings();
				item.setName(ringtoneMgr.getRingtone(i).getTitle(context));
				item.setUri(ringtoneMgr.getRingtoneUri(i));
				items.add(item);
				i++;
			}
			ringtoneCursor.close();
			savedPreferences();
			
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				rl.setVisibility(View.GONE);
				// items has been fully built by doInBackground by this point, so the adapter can
				// be attached.
				initListView();
			} else {
				Toast.makeText(context, getResources().getString(R.string.error_loading_notifies), 
						Toast.LENGTH_LONG).show();
			}
			
		}
		
	}
	
}
