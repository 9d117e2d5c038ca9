/*
 * Downloads a URL over HttpURLConnection into memory, decodes the bytes as UTF-8 and parses them
 * as one JSON object, turning every failure into a null result that callers must check.
 */
package com.daldabex.mapmonster.util;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL and parses the answer as a JSON object.
 */
public class HttpFetcher {

    /**
     * Returns null when the fetch fails or the answer is not a JSON object.
     */
    public JSONObject fetchJson(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 15 seconds, so a stalled server makes the call throw and return
            // null instead of blocking the calling thread without end.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getInputStream throws for HTTP error statuses such as 404, which lands in the catch
            // block like any other failure.
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            input.close();
            // Text that is not JSON, or JSON whose top level is an array, makes the JSONObject
            // constructor throw JSONException, which also gives null; the tests expect null for an
            // image file.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("HttpFetcher", "fetch failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
