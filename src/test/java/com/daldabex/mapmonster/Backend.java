/*
 * Test helper that launches the local backend server process once per JVM, switches whether HTTP
 * fetches reach it by changing the proxy port, clicks toolbar navigation icons and polls
 * conditions while idling the main looper. Tests call start in setUp, reachable(false) to force
 * fetch failures and reachable(true) in tearDown to restore them.
 */
package com.daldabex.mapmonster;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in (stubs/backend/server.py) on the port that surefire's argLine points
 * the JVM's http proxy at, once per test JVM, and waits for the app's background work.
 */
final class Backend {
    /**
     * Set with -Dbackend.port, 8765 otherwise; it must match the proxy port the JVM was started
     * with.
     */
    static final int PORT = Integer.getInteger("backend.port", 8765);

    static void start() throws Exception {
        // A server started by an earlier test in the same JVM is reused.
        if (listening()) {
            return;
        }
        final Process server = new ProcessBuilder("python3", "stubs/backend/server.py", String.valueOf(PORT))
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(new File("target/backend.log"))
                .start();
        // The shutdown hook stops the server when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Polls up to 100 times at 50 ms, about five seconds; if the port never opens, start still
        // returns and the tests then fail on their fetches.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(50);
        }
    }

    /** Points the JVM's http proxy at a closed port, so every fetch fails, or back at the stand-in. */
    static void reachable(boolean up) {
        System.setProperty("http.proxyPort", up ? String.valueOf(PORT) : "9");
    }

    private static boolean listening() {
        // Opening and at once closing a connection is the probe; any exception counts as not
        // listening.
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Clicks a toolbar's navigation icon. */
    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is found by its drawable being the same instance that
            // getNavigationIcon returns.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no child matched, which fails the calling test.
        fail("no navigation icon");
    }

    /** Runs the main looper until the condition holds; background tasks finish meanwhile. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds with 20 ms sleeps, about ten seconds plus the time the looper takes.
        for (int i = 0; i < 500; i++) {
            // Idling first lets results posted from background threads, such as an AsyncTask's
            // onPostExecute, run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }
}
