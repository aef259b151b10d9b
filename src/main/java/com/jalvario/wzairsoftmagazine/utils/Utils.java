/*
 * Holds shared helpers and theme tables for the app. The constructor keeps a Context and loads the
 * IMPACT.TTF font from assets. The helpers are a stream copier, a recursive cache deleter and a
 * connectivity check. The rest are fourteen-entry tables of colors and drawable resource ids that
 * line up by position, so one index picks matching entries from all of them. The stored context is
 * read only by isOnline, while trimCache takes its own context argument.
 */
package com.jalvario.wzairsoftmagazine.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvario.wzairsoftmagazine.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	/**
	 * Kept from the constructor and read only by isOnline, so it must not be null when that is
	 * called.
	 */
	private Context context;
	
	public Utils(Context context){
		this.context=context;
		// Field initializers run before this body, so the tables are already filled and typeFace
		// is assigned here even though it is declared further down.
		typeFace = Typeface.createFromAsset(context.getAssets(), "IMPACT.TTF");
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, so the
	 * caller owns both. A read or write error is rethrown unchecked.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              // read may return fewer bytes than asked, so count is kept for the write below.
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              // Writing only count bytes keeps stale buffer data out of the output; a 2500-byte
              // stream is copied as 1024, 1024, then 452.
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){ throw new RuntimeException(ex); }
    }
	
	/**
	 * Removes the cache directory itself as well as its contents, since deleteDir deletes dir
	 * last. The boolean result is ignored, and any exception is printed and swallowed, so the
	 * caller never learns whether the delete worked.
	 */
	public void trimCache(Context context) {
	    try {
	       File dir = context.getCacheDir();
	       if (dir != null && dir.isDirectory()) {
	          deleteDir(dir);
	       }
	    } catch (Exception e) {
	       e.printStackTrace();
	    }
	 }

	 /**
	  * Depth first: children go before their parent, because File.delete only removes an empty
	  * directory. A plain file skips the loop and is deleted directly. The first child that fails
	  * stops the walk and returns false, leaving later siblings and every parent above it in
	  * place.
	  */
	 public boolean deleteDir(File dir) {
	    if (dir != null && dir.isDirectory()) {
	       String[] children = dir.list();
	       for (int i = 0; i < children.length; i++) {
	          boolean success = deleteDir(new File(dir, children[i]));
	          if (!success) {
	             return false;
	          }
	       }
	    }
	    // The directory is now empty so delete it
	    return dir.delete();
	 }
	 
	 

		/**
		 * Permit to know if the device is connected
		 * @return TRUE if the device is connected, FALSE otherwise
		 */
		 public boolean isOnline() {
			    // getActiveNetworkInfo returns null when there is no default network, which is
			    // reported as offline.
			    ConnectivityManager cm =
				        (ConnectivityManager) context
				        .getSystemService(Context.CONNECTIVITY_SERVICE);
				    NetworkInfo netInfo = cm.getActiveNetworkInfo();
				    // A network that exists but is not yet connected fails isConnected and also
				    // gives false.
				    if (netInfo != null && netInfo.isConnected()) {
				        return true;
				    }
					return false;
					
				}
		 
		 
		 /**
		  * Parsed from hex strings once per instance. Index i lines up with index i of every
		  * drawable table below, and positions 2 and 10 are both black.
		  */
		 public int[] colorsProgress = {Color.parseColor("#8a2a2a"),Color.parseColor("#555555"),Color.parseColor("#000000"),Color.parseColor("#6177ff"),Color.parseColor("#00aa0c"),Color.parseColor("#9b6e01"),Color.parseColor("#7b0080"),Color.parseColor("#8c7b67"),Color.parseColor("#97774b"),Color.parseColor("#68733d"),Color.parseColor("#000000"),Color.parseColor("#a18a78"),Color.parseColor("#906b50"),Color.parseColor("#527a9d")};
		 
		 /**
		  * Adding, removing or reordering an entry here means doing the same at that position in
		  * every other table, or the indexes fall out of step.
		  */
		 public int[] bgRow={
				 R.drawable.bg_row_red,
				 R.drawable.bg_row_grey,
				 R.drawable.bg_row_black,
				 R.drawable.bg_row_blue,
				 R.drawable.bg_row_green,
				 R.drawable.bg_row_orange,
				 R.drawable.bg_row_pink,
				 R.drawable.bg_row_digital,
				 R.drawable.bg_row_multicam,
				 R.drawable.bg_row_atacs,
				 R.drawable.bg_row_typhon,
				 R.drawable.bg_row_highlander,
				 R.drawable.bg_row_nomad,
				 R.drawable.bg_row_neptune
		 };
		 
		 /**
		  * Same fourteen positions and order as bgRow.
		  */
		 public int[] bgBarColor={
				 R.drawable.action_bar_background_red,
				 R.drawable.action_bar_background_grey,
				 R.drawable.action_bar_background_black,
				 R.drawable.action_bar_background_blue,
				 R.drawable.action_bar_background_green,
				 R.drawable.action_bar_background_orange,
				 R.drawable.action_bar_background_pink,
				 R.drawable.action_bar_background_digital,
				 R.drawable.action_bar_background_multicam,
				 R.drawable.action_bar_background_atacs,
				 R.drawable.action_bar_background_typhon,
				 R.drawable.action_bar_background_highlander,
				 R.drawable.action_bar_background_nomad,
				 R.drawable.action_bar_background_neptune
		 };
		 
		 public int[] bgButtonsMenu={
				 R.drawable.bg_butons_menu_red,
				 R.drawable.bg_butons_menu_grey,
				 R.drawable.bg_butons_menu_black,
				 R.drawable.bg_butons_menu_blue,
				 R.drawable.bg_butons_menu_green,
				 R.drawable.bg_butons_menu_orange,
				 R.drawable.bg_butons_menu_pink,				
				 R.drawable.bg_butons_menu_digital,
				 R.drawable.bg_butons_menu_multicam,
				 R.drawable.bg_butons_menu_atacs,
				 R.drawable.bg_butons_menu_typhon,
				 R.drawable.bg_butons_menu_highlander,
				 R.drawable.bg_butons_menu_nomad,
				 R.drawable.bg_butons_menu_neptune
		 };
		 
		 /**
		  * Unlike the later variants, every position here has its own _2 drawable.
		  */
		 public int[] bgButtonsMenu2={
				 R.drawable.bg_butons_menu_red_2,
				 R.drawable.bg_butons_menu_grey_2,
				 R.drawable.bg_butons_menu_black_2,
				 R.drawable.bg_butons_menu_blue_2,
				 R.drawable.bg_butons_menu_green_2,
				 R.drawable.bg_butons_menu_orange_2,
				 R.drawable.bg_butons_menu_pink_2,
				 R.drawable.bg_butons_menu_digital_2,
				 R.drawable.bg_butons_menu_multicam_2,
				 R.drawable.bg_butons_menu_atacs_2,
				 R.drawable.bg_butons_menu_typhon_2,
				 R.drawable.bg_butons_menu_highlander_2,
				 R.drawable.bg_butons_menu_nomad_2,
				 R.drawable.bg_butons_menu_neptune_2
		 };
		 
		 /**
		  * Positions 0 to 6 reuse the plain bg_butons_menu drawables from bgButtonsMenu, and only
		  * positions 7 to 13 have _3 drawables.
		  */
		 public int[] bgButtonsMenu3={
				 R.drawable.bg_butons_menu_red,
				 R.drawable.bg_butons_menu_grey,
				 R.drawable.bg_butons_menu_black,
				 R.drawable.bg_butons_menu_blue,
				 R.drawable.bg_butons_menu_green,
				 R.drawable.bg_butons_menu_orange,
				 R.drawable.bg_butons_menu_pink,				
				 R.drawable.bg_butons_menu_digital_3,
				 R.drawable.bg_butons_menu_multicam_3,
				 R.drawable.bg_butons_menu_atacs_3,
				 R.drawable.bg_butons_menu_typhon_3,
				 R.drawable.bg_butons_menu_highlander_3,
				 R.drawable.bg_butons_menu_nomad_3,
				 R.drawable.bg_butons_menu_neptune_3
		 };
		 /**
		  * Same layout as bgButtonsMenu3, with _3_1 drawables from position 7 on.
		  */
		 public int[] bgButtonsMenu3_1={
				 R.drawable.bg_butons_menu_red,
				 R.drawable.bg_butons_menu_grey,
				 R.drawable.bg_butons_menu_black,
				 R.drawable.bg_butons_menu_blue,
				 R.drawable.bg_butons_menu_green,
				 R.drawable.bg_butons_menu_orange,
				 R.drawable.bg_butons_menu_pink,				
				 R.drawable.bg_butons_menu_digital_3_1,
				 R.drawable.bg_butons_menu_multicam_3_1,
				 R.drawable.bg_butons_menu_atacs_3_1,
				 R.drawable.bg_butons_menu_typhon_3_1,
				 R.drawable.bg_butons_menu_highlander_3_1,
				 R.drawable.bg_butons_menu_nomad_3_1,
				 R.drawable.bg_butons_menu_neptune_3_1
		 };
		 /**
		  * Same layout as bgButtonsMenu3, with _4 drawables from position 7 on.
		  */
		 public int[] bgButtonsMenu4={
				 R.drawable.bg_butons_menu_red,
				 R.drawable.bg_butons_menu_grey,
				 R.drawable.bg_butons_menu_black,
				 R.drawable.bg_butons_menu_blue,
				 R.drawable.bg_butons_menu_green,
				 R.drawable.bg_butons_menu_orange,
				 R.drawable.bg_butons_menu_pink,				
				 R.drawable.bg_butons_menu_digital_4,
				 R.drawable.bg_butons_menu_multicam_4,
				 R.drawable.bg_butons_menu_atacs_4,
				 R.drawable.bg_butons_menu_typhon_4,
				 R.drawable.bg_butons_menu_highlander_4,
				 R.drawable.bg_butons_menu_nomad_4,
				 R.drawable.bg_butons_menu_neptune_4
		 };
		 /**
		  * Same layout as bgButtonsMenu3, with _5 drawables from position 7 on.
		  */
		 public int[] bgButtonsMenu5={
				 R.drawable.bg_butons_menu_red,
				 R.drawable.bg_butons_menu_grey,
				 R.drawable.bg_butons_menu_black,
				 R.drawable.bg_butons_menu_blue,
				 R.drawable.bg_butons_menu_green,
				 R.drawable.bg_butons_menu_orange,
				 R.drawable.bg_butons_menu_pink,				
				 R.drawable.bg_butons_menu_digital_5,
				 R.drawable.bg_butons_menu_multicam_5,
				 R.drawable.bg_butons_menu_atacs_5,
				 R.drawable.bg_butons_menu_typhon_5,
				 R.drawable.bg_butons_menu_highlander_5,
				 R.drawable.bg_butons_menu_nomad_5,
				 R.drawable.bg_butons_menu_neptune_5
		 };
		 
		 /**
		  * Same layout as bgButtonsMenu3, with _6 drawables from position 7 on.
		  */
		 public int[] bgButtonsMenu6={
				 R.drawable.bg_butons_menu_red,
				 R.drawable.bg_butons_menu_grey,
				 R.drawable.bg_butons_menu_black,
				 R.drawable.bg_butons_menu_blue,
				 R.drawable.bg_butons_menu_green,
				 R.drawable.bg_butons_menu_orange,
				 R.drawable.bg_butons_menu_pink,				
				 R.drawable.bg_butons_menu_digital_6,
				 R.drawable.bg_butons_menu_multicam_6,
				 R.drawable.bg_butons_menu_atacs_6,
				 R.drawable.bg_butons_menu_typhon_6,
				 R.drawable.bg_butons_menu_highlander_6,
				 R.drawable.bg_butons_menu_nomad_6,
				 R.drawable.bg_butons_menu_neptune_6
		 };
		 
		 /**
		  * Assigned once per instance in the constructor.
		  */
		 public Typeface typeFace;
		 
		 /**
		  * Matches bgBarColor at positions 0 to 6 and uses _about drawables from position 7 on.
		  * The trailing comma adds no fifteenth entry.
		  */
		 public int[] bgAboutColor={
				 R.drawable.action_bar_background_red,
				 R.drawable.action_bar_background_grey,
				 R.drawable.action_bar_background_black,
				 R.drawable.action_bar_background_blue,
				 R.drawable.action_bar_background_green,
				 R.drawable.action_bar_background_orange,
				 R.drawable.action_bar_background_pink,
				 R.drawable.action_bar_background_digital_about,
				 R.drawable.action_bar_background_multicam_about,
				 R.drawable.action_bar_background_atacs_about,
				 R.drawable.action_bar_background_typhon_about,
				 R.drawable.action_bar_background_highlander_about,
				 R.drawable.action_bar_background_nomad_about,
				 R.drawable.action_bar_background_neptune_about,
		 };
		 
		 
}
