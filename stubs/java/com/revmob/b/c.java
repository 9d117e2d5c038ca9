// Stand-in for the RevMob ads SDK (its HTTP client and link registry), not the real SDK: it
// fetches a URL on a background thread and hands the body to the handler.
package com.revmob.b;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class c {
    private static c client;
    private final Map<String, String> links = new HashMap<String, String>();

    public static synchronized c a() {
        if (client == null) {
            client = new c();
        }
        return client;
    }

    /** Registers a link of the config under its rel. */
    public synchronized void a(String rel, String href) {
        links.put(rel, href);
    }

    /** The link registered under rel, or null. */
    public synchronized String b(String rel) {
        return links.get(rel);
    }

    /** Fetches url and hands the answer to handler. */
    public void a(final String url, final e handler) {
        new Thread(new Runnable() {
            public void run() {
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream input = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    input.close();
                    body = out.toString("UTF-8");
                } catch (Exception ex) {
                    handler.b("Request failed: " + url + ": " + ex);
                    return;
                }
                try {
                    handler.a(body);
                } catch (Exception ex) {
                    handler.b("Bad answer from " + url + ": " + ex);
                }
            }
        }).start();
    }
}
