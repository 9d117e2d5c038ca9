/*
 * Robolectric tests for the application's analytics trackers, the screen-view hits each activity
 * sends, the cached Roboto typefaces and the image button's touch highlight. Analytics runs in
 * dry-run mode, so hits appear in the GAv4 log tag, which the test polls with Backend.await while
 * background loads and the search finish.
 */
package com.daldabex.mapmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.daldabex.mapmonster.widgets.RobotoButton;
import com.daldabex.mapmonster.widgets.RobotoTextView;
import com.daldabex.mapmonster.widgets.TouchHighlightImageButton;
import com.daldabex.mapmonster.widgets.TypefaceCache;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsWidgetsTest {
    ApplicationMapMonster app;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The cast requires the manifest to name ApplicationMapMonster as the application class.
        app = (ApplicationMapMonster) org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void oneTrackerPerTypeFromItsConfig() {
        // getTracker must cache one tracker per TrackerType: the same type twice gives the same
        // instance, different types give different ones.
        com.google.android.gms.analytics.Tracker appTracker = app.getTracker(TrackerType.APP_TRACKER);
        assertSame(appTracker, app.getTracker(TrackerType.APP_TRACKER));
        assertNotSame(appTracker, app.getTracker(TrackerType.GLOBAL_TRACKER));
        assertNotSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.ECOMMERCE_TRACKER));

        // The app tracker and the ecommerce tracker read different tracking ids, and the ecommerce
        // tracker is expected to carry the global id.
        assertEquals("YOUR_GA_TRACKING_ID", appTracker.get("&tid"));
        assertEquals("YOUR_GA_GLOBAL_TRACKING_ID", app.getTracker(TrackerType.ECOMMERCE_TRACKER).get("&tid"));
    }

    @Test
    public void eachScreenReportsItsName() throws Exception {
        // A device grants these manifest permissions; a dry run logs each hit instead of sending it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(app).setDryRun(true);
        // The main screen's two tabs report Recent Maps and Popular Maps.
        CatalogueTest.mainScreen();
        Robolectric.buildActivity(ActivityDetails.class, new Intent(app, ActivityDetails.class).putExtra("title", "Lava Run").putExtra("id", "103")).setup();
        Robolectric.buildActivity(ActivityPromotion.class).setup();
        Robolectric.buildActivity(ActivityHowTo.class).setup();
        final ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        // Submitting the query starts the search task; its hit name adds the query, giving Search
        // Map Lava.
        search.searchView.setQuery("Lava", true);
        Backend.await(() -> search.searchTask.getStatus() == AsyncTask.Status.FINISHED);
        // The details hit adds the title from its intent, giving Map Details-Lava Run here.
        for (final String name : new String[]{"Recent Maps", "Popular Maps", "Map Details-Lava Run", "Cross Promotion", "How to install map", "Search Map Lava"}) {
            // Dry-run hits are logged as parameter lists in which cd is the screen name and t the
            // hit type; the comma after each value makes the match end exactly at the name.
            Backend.await(() -> ShadowLog.getLogsForTag("GAv4").stream()
                    .anyMatch(log -> log.msg.contains(" cd=" + name + ",") && log.msg.contains(" t=screenview,")));
        }
    }

    @Test
    public void theTypefaceAttributeLoadsItsFontOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Values 0 through 5 are the accepted attribute values, and a repeated call with the same
        // value must return the cached instance.
        for (int value = 0; value <= 5; value++) {
            Typeface font = TypefaceCache.getTypeface(activity, value);
            assertSame(font, TypefaceCache.getTypeface(activity, value));
        }
        // Views built in code without attributes use value 0.
        assertSame(TypefaceCache.getTypeface(activity, 0), new RobotoTextView(activity).getTypeface());
        assertSame(TypefaceCache.getTypeface(activity, 0), new RobotoButton(activity).getTypeface());
        // The row layout sets value 1 on its name view.
        View row = LayoutInflater.from(activity).inflate(R.layout.item_template, null);
        assertSame(TypefaceCache.getTypeface(activity, 1), ((RobotoTextView) row.findViewById(R.id.mm_ic_nameView)).getTypeface());
        // Value 6 lies outside the range and must throw IllegalArgumentException whose message
        // names the value.
        try {
            TypefaceCache.getTypeface(activity, 6);
            throw new AssertionError("an unknown typeface value must throw");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("6"));
        }
    }

    @Test
    public void theImageButtonDrawsTheThemesHighlightOverItsImageAndFollowsPress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchHighlightImageButton button = new TouchHighlightImageButton(activity);
        // The highlight drawable is private, so reflection reads it to check its bounds and state.
        Field field = TouchHighlightImageButton.class.getDeclaredField("highlight");
        field.setAccessible(true);
        Drawable highlight = (Drawable) field.get(button);
        assertTrue(highlight.isStateful());

        // After layout and one draw the highlight must cover the whole 120 by 80 view.
        button.layout(0, 0, 120, 80);
        button.draw(new Canvas(Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)));
        assertEquals(120, highlight.getBounds().width());
        assertEquals(80, highlight.getBounds().height());

        // Pressing must pass state_pressed to the highlight and releasing must remove it again, so
        // the button has to forward its drawable state.
        button.setPressed(true);
        assertTrue(Arrays.stream(highlight.getState()).anyMatch(state -> state == android.R.attr.state_pressed));
        button.setPressed(false);
        assertFalse(Arrays.stream(highlight.getState()).anyMatch(state -> state == android.R.attr.state_pressed));
    }
}
