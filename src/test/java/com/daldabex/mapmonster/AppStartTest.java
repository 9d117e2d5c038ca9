/*
 * Smoke tests that the application class and the image loader are set up at process start, that
 * the launch intent opens the splash with its title and a spinning wheel, and that every activity
 * can be created, started and resumed with the extras its callers pass. The open helper idles the
 * main looper after each launch so that posted work runs before the next screen is built.
 */
package com.daldabex.mapmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void launcherActivityStartsTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationMapMonster);
        // The application must initialise the image loader singleton before any activity runs.
        assertTrue(ImageLoader.getInstance().isInited());
        // getLaunchIntentForPackage returns null unless the manifest declares a launcher activity
        // for the package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.daldabex.mapmonster");
        ActivitySplash splash = (ActivitySplash) Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        assertEquals("Map Monster", ((TextView) splash.findViewById(R.id.splashTitle)).getText().toString());
        assertTrue(splash.progressWheel.isSpinning());
    }

    @Test
    public void everyScreenOpensWithItsCallersExtras() {
        String categories = "[{\"id\":\"1\",\"category_name\":\"Adventure\"}]";
        // Each screen gets the extras its real caller sends; MainContainer finishes in onCreate
        // when the category extra is missing.
        open(MainContainer.class, new Intent().putExtra("category", categories));
        open(ActivitySearch.class, new Intent());
        open(ActivityDetails.class, new Intent().putExtra("title", "Castle Siege").putExtra("id", "101"));
        open(ActivityDownloader.class, new Intent().putExtra("map_name", "Castle Siege")
                .putExtra("map_url", "http://catalog.example/admin-panel/uploads/zips/castle-siege.zip"));
        open(ActivityPromotion.class, new Intent());
        open(ActivityHowTo.class, new Intent());
        open(ActivitySplash.class, new Intent());
    }

    private static void open(Class<? extends Activity> type, Intent intent) {
        // setClass fills in the component, so callers can pass an intent that holds only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        assertNotNull(activity.getWindow().getDecorView());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
