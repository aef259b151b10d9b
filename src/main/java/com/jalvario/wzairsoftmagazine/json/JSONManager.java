package com.jalvario.wzairsoftmagazine.json;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import com.jalvario.wzairsoftmagazine.utils.Utils;

/**
 * Downloads a JSON object. Does network I/O, so it must run off the main thread.
 */
public class JSONManager {

	/**
	 * @return the parsed object, or null when the download or the parse fails
	 */
	public static JSONObject getJSONfromURL(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			try {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				Utils.CopyStream(is, os);
				is.close();
				return new JSONObject(os.toString("UTF-8"));
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
