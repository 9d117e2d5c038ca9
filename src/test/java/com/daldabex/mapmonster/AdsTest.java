/*
 * Robolectric tests for the ads configuration: each saves a JSON config under the ADS_CONTROL
 * preference, then checks how AdControl reads it and how each screen's banner, the main screen's
 * back press and the RevMob session start react. The save helper builds the config, open and
 * mainScreen launch activities through their full lifecycle, and Backend.await idles the main
 * looper until the background fetches have delivered. The backend server is started before each
 * test because activities fetch from it as soon as they are created.
 */
package com.daldabex.mapmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldabex.mapmonster.util.AdControl;
import com.daldabex.mapmonster.util.Preferences;
import com.revmob.b.c;
import com.revmob.b.f;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Screen names in the order that open indexes its intents and the banner test indexes its
     * layout ids; all three arrays must stay aligned.
     */
    static final String[] SCREENS = {"Main Screen", "Details Screen", "Search Screen", "Download Page", "More Apps Page", "Guide Screen"};
    Context context;

    @Before
    public void setUp() throws Exception {
        // Activities fetch over the network when created, so the server must listen before any of
        // them is built.
        Backend.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Saves an ads config: every screen's flag, the three networks' and the two types' active flags. */
    void save(int screenFlag, int[] networks, int[] types) {
        // The categories array is left empty; data gets one entry per screen, all carrying the
        // same flag.
        StringBuilder json = new StringBuilder("{\"success\":1,\"categories\":[],\"data\":[");
        for (String screen : SCREENS) {
            json.append("{\"screen_name\":\"").append(screen).append("\",\"active\":").append(screenFlag).append("},");
        }
        String[] names = {"Revmob", "NativeX", "None"};
        // Drops the comma after the last screen entry; with six screens there is always one to
        // drop.
        json.setLength(json.length() - 1);
        json.append("],\"ad_net_data\":[");
        // networks[i] is the active flag of names[i], so {1, 0, 0} turns on only Revmob; callers
        // must pass exactly three values and two types.
        for (int i = 0; i < 3; i++) {
            json.append(i > 0 ? "," : "").append("{\"ad_network\":\"").append(names[i]).append("\",\"active\":").append(networks[i]).append("}");
        }
        json.append("],\"ad_type_data\":[{\"ad_type_name\":\"Banner\",\"active\":").append(types[0])
                .append("},{\"ad_type_name\":\"Interstitial\",\"active\":").append(types[1]).append("}]}");
        // Overwrites the whole earlier config, so each call in a test replaces the previous one.
        new Preferences(context).putString("ADS_CONTROL", json.toString());
    }

    @Test
    public void adControlReadsTheSavedConfig() {
        // Two entries name the same screen in different case with opposite flags; the assertions
        // expect a case-insensitive lookup where the first match wins, giving 1, and 0 for a
        // screen missing from data.
        new Preferences(context).putString("ADS_CONTROL", "{\"data\":[{\"screen_name\":\"main screen\",\"active\":1},"
                + "{\"screen_name\":\"Main Screen\",\"active\":0}]}");
        assertEquals(1, AdControl.getScreenActive(context, "MAIN SCREEN"));
        assertEquals(0, AdControl.getScreenActive(context, "Guide Screen"));

        // With Revmob and NativeX both active the expected network is Revmob, and with both types
        // active the type is Banner, so the earlier entry wins in each list.
        save(1, new int[]{1, 1, 0}, new int[]{1, 1});
        assertEquals("Revmob", AdControl.getAdNetwork(context));
        assertEquals("Banner", AdControl.getAdType(context));
        assertTrue(AdControl.areAllAdTypesActive(context));
        save(1, new int[]{0, 1, 0}, new int[]{0, 1});
        assertEquals("NativeX", AdControl.getAdNetwork(context));
        assertEquals("Interstitial", AdControl.getAdType(context));
        assertFalse(AdControl.areAllAdTypesActive(context));
        // With nothing active the network is expected to be the None entry's name, while the type
        // stays Interstitial even though neither type is active.
        save(1, new int[]{0, 0, 0}, new int[]{0, 0});
        assertEquals("None", AdControl.getAdNetwork(context));
        assertEquals("Interstitial", AdControl.getAdType(context));

        // An empty string, text that is not JSON and an object without the expected arrays must
        // all give the neutral answers: 0, empty strings and false.
        for (String config : new String[]{"", "not json", "{}"}) {
            new Preferences(context).putString("ADS_CONTROL", config);
            assertEquals(0, AdControl.getScreenActive(context, "Main Screen"));
            assertEquals("", AdControl.getAdNetwork(context));
            assertEquals("", AdControl.getAdType(context));
            assertFalse(AdControl.areAllAdTypesActive(context));
        }
    }

    /**
     * Builds the activity for a SCREENS index with the extras that screen needs, taking its class
     * from the intent's component; setup runs create, start and resume.
     */
    @SuppressWarnings("unchecked")
    Activity open(int screen) throws Exception {
        Intent[] intents = {
                new Intent(context, MainContainer.class).putExtra("category", CatalogueTest.CATEGORIES),
                new Intent(context, ActivityDetails.class).putExtra("title", "Lava Run").putExtra("id", "103"),
                new Intent(context, ActivitySearch.class),
                new Intent(context, ActivityDownloader.class).putExtra("map_name", "Lava Run").putExtra("map_url", DownloaderTest.ZIPS + "lava-run.zip"),
                new Intent(context, ActivityPromotion.class),
                new Intent(context, ActivityHowTo.class)};
        // The cast holds because every intent above was built with an Activity subclass.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intents[screen].getComponent().getClassName());
        return Robolectric.buildActivity(type, intents[screen]).setup().get();
    }

    @Test
    public void eachScreenPlacesTheBannerWhenItsFlagSaysSo() throws Exception {
        // Banner container ids per screen, in SCREENS order.
        int[] bars = {R.id.mainAdLayout, R.id.adBanner_LinearLayout, R.id.searchAdLayout, R.id.adBanner_LinearLayout_downloader,
                R.id.adBanner_LinearLayout_promotion, R.id.adBanner_LinearLayout_howto};
        for (int screen = 0; screen < SCREENS.length; screen++) {
            // Saved again on every pass because the previous pass ended by turning every screen
            // off; only Revmob and the banner type are active, so one child with the text Ad is
            // expected.
            save(1, new int[]{1, 0, 0}, new int[]{1, 0});
            LinearLayout bar = (LinearLayout) open(screen).findViewById(bars[screen]);
            assertEquals(SCREENS[screen], 1, bar.getChildCount());
            assertEquals("Ad", ((TextView) bar.getChildAt(0)).getText().toString());

            // Flag 0 must hide the container with GONE, not merely leave it empty.
            save(0, new int[]{1, 0, 0}, new int[]{1, 0});
            assertEquals(SCREENS[screen], View.GONE, open(screen).findViewById(bars[screen]).getVisibility());
        }
    }

    /**
     * Opens the main screen with the two test categories; unlike CatalogueTest.mainScreen it does
     * not wait for the tab lists to load.
     */
    MainContainer mainScreen() {
        return Robolectric.buildActivity(MainContainer.class, new Intent(context, MainContainer.class)
                .putExtra("category", CatalogueTest.CATEGORIES)).setup().get();
    }

    @Test
    public void theExitAdOfRevMobOrNativeXShowsOnBackAndItsDismissalLeaves() throws Exception {
        // Interstitial is the only active type, and each of the two networks is tried in turn.
        for (int[] networks : new int[][]{{1, 0, 0}, {0, 1, 0}}) {
            save(1, networks, new int[]{0, 1});
            final MainContainer main = mainScreen();
            // A back press without a ready exit ad finishes at once, as the next test shows, so
            // the preload must complete before back is pressed.
            Backend.await(() -> main.exitAdReady);
            main.onBackPressed();
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            // The activity stays open while the ad shows; it finishes only after the dismissal.
            assertFalse(main.isFinishing());
            ad.dismiss();
            // Checked through await, which idles the main looper, so a finish posted after the
            // dismissal is also seen.
            Backend.await(() -> main.isFinishing());
        }
    }

    @Test
    public void backLeavesWithAnotherNetworkOrNoAdReady() {
        // Only the None network is active, so even with both ad types on, back must finish
        // immediately.
        save(1, new int[]{0, 0, 1}, new int[]{1, 1});
        MainContainer other = mainScreen();
        other.onBackPressed();
        assertTrue(other.isFinishing());

        // Revmob is active but only for banners, so no exit ad becomes ready and back finishes.
        save(1, new int[]{1, 0, 0}, new int[]{1, 0});
        MainContainer bannerOnly = mainScreen();
        assertFalse(bannerOnly.exitAdReady);
        bannerOnly.onBackPressed();
        assertTrue(bannerOnly.isFinishing());
    }

    @Test
    public void theSessionStartHandsTheConfigAnswerToTheHandlerWhichPreloads() throws Exception {
        // Revmob with both types active makes the main screen start a RevMob session.
        save(1, new int[]{1, 0, 0}, new int[]{1, 1});
        mainScreen();
        String preloaded = "Preloaded for com.daldabex.mapmonster: {\"ads\": [\"fullscreen\", \"banner\"]}";
        // The session's answer arrives from a background fetch, so the exact log line is polled
        // for until it appears under the RevMob tag.
        Backend.await(() -> ShadowLog.getLogsForTag("RevMob").stream().anyMatch(log -> log.msg.equals(preloaded)));
        assertEquals("with_ads", com.revmob.c.d.testingMode);
        assertEquals(45, com.revmob.c.d.bannerRefreshSeconds);
        assertEquals("http://ads.example/revmob/preload", c.a().b("preload"));
    }

    @Test
    public void theConfigHandlerAppliesRegistersShowsThenStarts() throws Exception {
        // A bare Activity gives the handler a context in which a dialog can show.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy records every listener call as its method name plus argument count, so a
        // call to a with no arguments is recorded as a0.
        com.revmob.b_2 listener = (com.revmob.b_2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{com.revmob.b_2.class},
                (proxy, method, args) -> calls.add(method.getName() + (args == null ? 0 : args.length)));
        f handler = new f(activity, false, listener);

        // An answer with no links is expected to throw JSONException and leave the earlier testing
        // mode in place.
        try {
            handler.a("{\"testing_mode\":\"without_links\"}");
        } catch (JSONException expected) {
            // an answer without links applies nothing
        }
        assertFalse("without_links".equals(com.revmob.c.d.testingMode));

        // A failure message must only be logged under the RevMob tag, without any listener call.
        handler.b("server said no");
        assertTrue(calls.isEmpty());
        assertEquals("server said no", ShadowLog.getLogsForTag("RevMob").get(ShadowLog.getLogsForTag("RevMob").size() - 1).msg);

        // The second link has no href; the assertions expect it to be skipped while the links
        // before and after it are kept.
        handler.a("{\"links\":[{\"rel\":\"preload\",\"href\":\"http://ads.example/revmob/preload\"},{\"rel\":\"broken\"},"
                + "{\"rel\":\"click\",\"href\":\"http://ads.example/click\"}],\"testing_mode\":\"fresh\",\"timeout\":7,\"fullscreen\":true}");
        assertEquals("fresh", com.revmob.c.d.testingMode);
        assertEquals(7, com.revmob.c.d.timeoutSeconds);
        assertEquals("http://ads.example/click", c.a().b("click"));
        assertNull(c.a().b("broken"));
        // After the config is applied a dialog must show, and the listener must have received
        // exactly one call to a with no arguments.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[a0]", calls.toString());
    }
}
