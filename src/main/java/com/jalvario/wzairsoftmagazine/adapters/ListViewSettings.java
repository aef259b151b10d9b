package com.jalvario.wzairsoftmagazine.adapters;

import android.net.Uri;

/**
 * One notification sound of the device: its name and its uri.
 */
public class ListViewSettings {

	private String name;
	private Uri uri;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}
}
