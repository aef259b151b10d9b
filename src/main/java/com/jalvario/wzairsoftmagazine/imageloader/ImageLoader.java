/*
 * DisplayImage records the address wanted for the view, queues the download on a shared pool and
 * posts the decoded bitmap back to the main thread. The posted step sets the bitmap only if the
 * view still maps to that address. getBitmap reuses a cached file when one is present and
 * downloads it otherwise.
 */
package com.jalvario.wzairsoftmagazine.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.jalvario.wzairsoftmagazine.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from the web: each one is downloaded off the UI thread into the cache directory
 * (the one that Utils.trimCache empties), then decoded and set on its view. A view that has been
 * given another address meanwhile keeps the newer one.
 */
public class ImageLoader {

	/**
	 * Static, so all loaders share these three threads, and at most three downloads run at once.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * Weak keys let discarded views be collected while a load is pending.
	 */
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// For a null or empty address nothing is queued, and the view keeps its current image.
		if (url == null || url.length() == 0) {
			return;
		}
		views.put(imageView, url);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && url.equals(views.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File dir = context.getCacheDir();
		dir.mkdirs();
		// The file name is the address's hash in decimal, possibly negative, so the same address
		// always finds the same file.
		File file = new File(dir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file)) {
					Utils.CopyStream(is, os);
				} finally {
					conn.disconnect();
				}
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			// Deletes a partly written file so the next call downloads again instead of decoding
			// it.
			file.delete();
			return null;
		}
	}
}
