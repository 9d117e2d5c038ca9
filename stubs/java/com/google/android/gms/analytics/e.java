// Stand-in for Google Analytics (GoogleAnalytics), not the real SDK: it hands out trackers whose
// hits are only logged on this device.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class e {
    private static e instance;
    private final Context context;

    private e(Context context) {
        this.context = context;
    }

    /** The one instance for the application. */
    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e(context.getApplicationContext());
        }
        return instance;
    }

    /** A tracker for a tracking id. */
    public n a(String trackingId) {
        return new n(trackingId);
    }

    /** A tracker configured by an XML resource, read for its ga_trackingId string. */
    public n a(int configResId) {
        String trackingId = null;
        try {
            XmlResourceParser parser = context.getResources().getXml(configResId);
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
            parser.close();
        } catch (Exception ex) {
            throw new IllegalArgumentException("Unreadable tracker config " + configResId, ex);
        }
        return new n(trackingId);
    }
}
