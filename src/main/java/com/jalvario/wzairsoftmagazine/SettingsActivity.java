/*
 * Lets the user pick one of fourteen background choices for the settings screen and keeps that
 * choice in shared preferences. onCreate inflates the layout and binds fourteen check boxes and
 * their labels. It gives every label U.typeFace and makes the activity the click listener of every
 * box. It then syncs the boxes and the background from the inherited bgColors value. Each tap in
 * onClick checks one box, writes that box's index (0 to 13) into bgColors and calls
 * savedPreferences, which stores it under the key "bgColors" and repaints the background. Ads and
 * analytics start only when U.isOnline() returns true, and leaving through back or the home item
 * fades the screen out.
 */
package com.jalvario.wzairsoftmagazine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Inherits the preferences field, PREFS_SETTINGS, bgColors, loadPreferences and adView from
 * BaseActivity or its ancestors. The activity is the one click listener for all fourteen check
 * boxes, so onClick tells them apart by view id.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Root layout whose background is set to U.bgAboutColor[bgColors] whenever the boxes are
	 * loaded or a choice is saved.
	 */
	private LinearLayout lyMain;
	
	/**
	 * Labels for the seven boxes with indices 0 to 6, plus textViewClassic and textViewSpecial,
	 * which have no box of their own; all of them are only used to apply the typeface.
	 */
	private TextView textViewClassic, textViewSpecial, textViewRed, textViewGrey, textViewBlack, textViewBlue,
	textViewGreen, textViewOrange, textViewPink;
	/**
	 * Labels for the seven boxes with indices 7 to 13; like the fields above, they only receive
	 * the typeface.
	 */
	private TextView textViewDigital, textViewMulticam, textViewAtacs, textViewTyphon, textViewHighlander, 
	textViewNomad, textViewNeptune;
	
	/**
	 * Boxes for indices 0 to 6 in declaration order, from checkRed at 0 to checkPink at 6.
	 * Together with the row below they form one group in which exactly one box is checked after
	 * loadCheckBoxes or onClick runs with an index in range.
	 */
	private CheckBox checkRed, checkGrey, checkBlack, checkBlue, checkGreen, checkOrange, checkPink;
	/**
	 * Boxes for indices 7 to 13 in declaration order, from checkDigital at 7 to checkNeptune at
	 * 13; the switch in loadCheckBoxes and the assignments in onClick both rely on this numbering.
	 */
	private CheckBox checkDigital, checkMulticam, checkAtacs, checkTyphon, checkHighlander, checkNomad, checkNeptune;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below. loadPreferences is
		// called ahead of loadCheckBoxes at the end of this method, and loadCheckBoxes reads
		// bgColors to pick the checked box and the background.
		setContentView(R.layout.settings);
		
		// load preferences
		loadPreferences();
		
		// lyMain must be bound before loadCheckBoxes or savedPreferences runs, since both call
		// setBackgroundResource on it.
		lyMain = (LinearLayout) findViewById(R.id.linearLayoutSettingsMain);
				
		// textview
		textViewClassic = (TextView) findViewById(R.id.textViewClassic);
		textViewSpecial = (TextView) findViewById(R.id.textViewSpecial);
		textViewRed = (TextView) findViewById(R.id.textViewRedDragon);
		textViewGrey = (TextView) findViewById(R.id.textViewGreyDragon);
		textViewBlack = (TextView) findViewById(R.id.textViewBlackDragon);
		textViewBlue = (TextView) findViewById(R.id.textViewBlueDragon);
		textViewGreen = (TextView) findViewById(R.id.textViewGreenDragon);
		textViewOrange = (TextView) findViewById(R.id.textViewOrangeDragon);
		textViewPink = (TextView) findViewById(R.id.textViewPinkDragon);
		// extra
		textViewDigital = (TextView) findViewById(R.id.textViewDigitalDragon);
		textViewMulticam  = (TextView) findViewById(R.id.textViewMulticamDragon);
		textViewAtacs = (TextView) findViewById(R.id.textViewAtacsDragon);
		textViewTyphon = (TextView) findViewById(R.id.textViewTyphonDragon);
		textViewHighlander = (TextView) findViewById(R.id.textViewHighlanderDragon);
		textViewNomad= (TextView) findViewById(R.id.textViewNomadDragon);
		textViewNeptune = (TextView) findViewById(R.id.textViewNeptuneDragon);
		
		// checkbox
		checkRed = (CheckBox) findViewById(R.id.checkBoxRedDragon);
		checkGrey = (CheckBox) findViewById(R.id.checkBoxGreyDragon);
		checkBlack = (CheckBox) findViewById(R.id.checkBoxBlackDragon);
		checkBlue = (CheckBox) findViewById(R.id.checkBoxBlueDragon);
		checkGreen = (CheckBox) findViewById(R.id.checkBoxGreenDragon);
		checkOrange = (CheckBox) findViewById(R.id.checkBoxOrangeDragon);
		checkPink = (CheckBox) findViewById(R.id.checkBoxPinkDragon);
		// extra
		checkDigital = (CheckBox) findViewById(R.id.checkBoxDigitalDragon);
		checkMulticam = (CheckBox) findViewById(R.id.checkBoxMulticamDragon);
		checkAtacs = (CheckBox) findViewById(R.id.checkBoxAtacsDragon);
		checkTyphon = (CheckBox) findViewById(R.id.checkBoxTyphonDragon);
		checkHighlander = (CheckBox) findViewById(R.id.checkBoxHighlanderDragon);
		checkNomad = (CheckBox) findViewById(R.id.checkBoxNomadDragon);
		checkNeptune = (CheckBox) findViewById(R.id.checkBoxNeptuneDragon);
		
		// set typeface
		textViewClassic.setTypeface(U.typeFace);
		// Every label, including textViewClassic and textViewSpecial, gets the same U.typeFace.
		textViewSpecial.setTypeface(U.typeFace);
		textViewRed.setTypeface(U.typeFace);
		textViewGrey.setTypeface(U.typeFace);
		textViewBlack.setTypeface(U.typeFace);
		textViewBlue.setTypeface(U.typeFace);
		textViewGreen.setTypeface(U.typeFace);
		textViewOrange.setTypeface(U.typeFace);
		textViewPink.setTypeface(U.typeFace);
		// extras
		textViewDigital.setTypeface(U.typeFace);
		textViewMulticam.setTypeface(U.typeFace);
		textViewAtacs.setTypeface(U.typeFace);
		textViewTyphon.setTypeface(U.typeFace);
		textViewHighlander.setTypeface(U.typeFace);
		textViewNomad.setTypeface(U.typeFace);
		textViewNeptune.setTypeface(U.typeFace);
		
		// checkbox click
		checkRed.setOnClickListener(this);
		checkGrey.setOnClickListener(this);
		checkBlack.setOnClickListener(this);
		checkBlue.setOnClickListener(this);
		checkGreen.setOnClickListener(this);
		checkOrange.setOnClickListener(this);
		checkPink.setOnClickListener(this);
		// extras
		checkDigital.setOnClickListener(this);
		checkMulticam.setOnClickListener(this);
		checkAtacs.setOnClickListener(this);
		checkTyphon.setOnClickListener(this);
		checkHighlander.setOnClickListener(this);
		checkNomad.setOnClickListener(this);
		checkNeptune.setOnClickListener(this);
		
		// load checkboxes
		loadCheckBoxes();
		
		// check connectivity
		checkConnectivity();
	}
	
	// menu settings
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    // Only the action bar's home item is handled here. After the activity finishes with a
	    // fade, control still reaches the superclass call, whose result is returned for every
	    // item.
	    switch (item.getItemId()) 
	    {
	        case android.R.id.home:
				finish();
				// overridePendingTransition is called right after finish so the fade animations
				// replace the default exit transition; onBackPressed uses the same pair.
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	    	break;
	    }
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Calls adView for the settings ad slot only when U.isOnline() returns true; otherwise nothing
	 * happens and no ad is requested from here.
	 */
	private void checkConnectivity()
	{
		// is there connectivity?
		if (U.isOnline())
		{
			// adViewSettings is the id of the ad slot in the settings layout, and it is the only
			// argument passed to the inherited adView.
			adView(R.id.adViewSettings);
		}
	}
	
	/**
	 * Stores the current bgColors and applies it to the screen. Every onClick case sets bgColors
	 * first and then calls this method, so the stored value, the checked box and the background
	 * stay in step.
	 */
	private void savedPreferences()
	{
		// save preferences
		preferences = getSharedPreferences(PREFS_SETTINGS, MODE_PRIVATE);
		// preferences is reassigned on every save from the PREFS_SETTINGS file in MODE_PRIVATE, so
		// the editor always writes to that file, whatever preferences held before.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("bgColors", bgColors);
		// commit writes synchronously and returns only after the write, so the value is stored
		// before the background changes. For example, tapping checkAtacs stores 9 and then shows
		// U.bgAboutColor[9].
		editor.commit();
		
		// change background
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
	}
	
	/**
	 * Makes the screen match bgColors: it sets the background from U.bgAboutColor, checks the one
	 * box whose index equals bgColors and clears the other thirteen. A value outside 0 to 13
	 * matches no case, so every box keeps the state it had.
	 */
	private void loadCheckBoxes()
	{
		// The background is set before the switch, for any value of bgColors, using that value
		// directly as the array index.
		lyMain.setBackgroundResource(U.bgAboutColor[bgColors]);
		
		// box
        switch(bgColors)
		{
		// Each case sets all fourteen boxes so that a box checked earlier is cleared. Cases 0 to 6
		// cover the first row of fields, from checkRed to checkPink.
		case 0:
			checkRed.setChecked(true);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;
		
		case 1:
			checkRed.setChecked(false);
			checkGrey.setChecked(true);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;
			
		case 2:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(true);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;
			
		case 3:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(true);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;
			
		case 4:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(true);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;
			
		case 5:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(true);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;
			
		case 6:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(true);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;
				
		// Cases 7 to 13 cover the second row of fields, from checkDigital to checkNeptune. For
		// example, bgColors 9, saved by tapping checkAtacs, leaves only checkAtacs checked.
		case 7:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(true);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;		
			
		case 8:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(true);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;		
		
		case 9:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(true);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;
			
		case 10:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(true);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;		
			
		case 11:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(true);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
		break;		
			
		case 12:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(true);
			checkNeptune.setChecked(false);
		break;		
		
		case 13:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(true);
		break;		
			
		}
	}

	/**
	 * Handles taps on the fourteen boxes, identified by view id. A CheckBox toggles itself before
	 * its click listener runs, so tapping the box that is already checked would leave it
	 * unchecked. Each case therefore sets the tapped box back to true and clears the rest, so
	 * exactly one box stays checked.
	 */
	@Override
	public void onClick(View v)
	{
		// Each case maps a box id to the same fixed index that loadCheckBoxes uses, so the saved
		// value restores the same box later: red 0, grey 1, black 2, blue 3, green 4, orange 5,
		// pink 6, digital 7, multicam 8, atacs 9, typhon 10, highlander 11, nomad 12, neptune 13.
		switch (v.getId())
		{
		case R.id.checkBoxRedDragon:
			checkRed.setChecked(true);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
			// bgColors must be set before savedPreferences runs, because that method reads it both
			// for the stored value and for the background index.
			bgColors = 0;
			savedPreferences();
		break;
		
		case R.id.checkBoxGreyDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(true);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
			bgColors = 1;
			savedPreferences();
		break;
			
		case R.id.checkBoxBlackDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(true);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);		
			checkNeptune.setChecked(false);
			bgColors = 2;
			savedPreferences();
		break;
			
		case R.id.checkBoxBlueDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(true);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);		
			checkNeptune.setChecked(false);
			bgColors = 3;
			savedPreferences();
		break;
			
		case R.id.checkBoxGreenDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(true);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);		
			checkNeptune.setChecked(false);
			bgColors = 4;
			savedPreferences();
		break;
			
		case R.id.checkBoxOrangeDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(true);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);		
			checkNeptune.setChecked(false);
			bgColors = 5;
			savedPreferences();
		break;
			
		case R.id.checkBoxPinkDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(true);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);		
			checkNeptune.setChecked(false);
			bgColors = 6;
			savedPreferences();
		break;
			
		// From here on the boxes of the second row are handled, with indices continuing at 7.
		case R.id.checkBoxDigitalDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(true);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);		
			checkNeptune.setChecked(false);
			bgColors = 7;
			savedPreferences();
		break;
			
		case R.id.checkBoxMulticamDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(true);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
			bgColors = 8;
			savedPreferences();
		break;
			
		case R.id.checkBoxAtacsDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(true);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);	
			checkNeptune.setChecked(false);
			bgColors = 9;
			savedPreferences();
		break;
			
		case R.id.checkBoxTyphonDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);	
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(true);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);	
			checkNeptune.setChecked(false);
			bgColors = 10;
			savedPreferences();
		break;
			
		case R.id.checkBoxHighlanderDragon:
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);		
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(true);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(false);
			bgColors = 11;
			savedPreferences();
		break;
			
		case R.id.checkBoxNomadDragon:	
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(true);
			checkNeptune.setChecked(false);
			bgColors = 12;
			savedPreferences();
		break;
			
		case R.id.checkBoxNeptuneDragon:	
			checkRed.setChecked(false);
			checkGrey.setChecked(false);
			checkBlack.setChecked(false);
			checkBlue.setChecked(false);
			checkGreen.setChecked(false);
			checkOrange.setChecked(false);
			checkPink.setChecked(false);
			checkDigital.setChecked(false);
			checkMulticam.setChecked(false);
			checkAtacs.setChecked(false);
			checkTyphon.setChecked(false);
			checkHighlander.setChecked(false);
			checkNomad.setChecked(false);
			checkNeptune.setChecked(true);
			// Neptune has the last index, 13. A new box needs the next index in this switch and in
			// the switch in loadCheckBoxes, and U.bgAboutColor must have an entry at that index.
			bgColors = 13;
			savedPreferences();
		break;
		}
	}
	
	/**
	 * Starts EasyTracker tracking for this activity, but only when U.isOnline() returns true at
	 * the moment the activity starts.
	 */
	@Override
	  protected void onStart()
	  {
	    super.onStart();
	    // analytics
	    if (U.isOnline())
	    {
	    	EasyTracker.getInstance(this).activityStart(this); 
	    }
	  }

	  /**
	   * Stops EasyTracker tracking under the same condition as onStart. The condition is checked
	   * again at stop time rather than remembered from onStart.
	   */
	  @Override
	  protected void onStop()
	  {
	    super.onStop();
	    if (U.isOnline())
	    {
	    	EasyTracker.getInstance(this).activityStop(this);  
	    }
	  }
	 
	// back press
	@Override
	public void onBackPressed()
	{
		// Back finishes the activity directly instead of calling super.onBackPressed. It then
		// applies the same fade pair as the home item, so both ways out look alike.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
