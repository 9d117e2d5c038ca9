/*
 * Exercises the download-and-install screen. Each test builds it with a map name and a zip URL
 * under ZIPS. The download task fetches the zip into AppPaths.ZIPPED_DIR, and the install task
 * unzips it into AppPaths.MINECRAFT_WORLDS_DIR. The tests then check the status texts, the files
 * on disk and what cancelButton does once installing ends. Further tests cover a file name with no
 * extension, unzip rules for escaping or clashing entries, and how back and the wake lock behave
 * while a task runs.
 */
package com.daldabex.mapmonster;

import static com.daldabex.mapmonster.CatalogueTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.daldabex.mapmonster.util.AppPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    /**
     * Base URL of the catalogue's zip folder; downloader() appends the file name, so
     * "pixel-city.zip" becomes ".../uploads/zips/pixel-city.zip".
     */
    static final String ZIPS = "http://catalog.example/admin-panel/uploads/zips/";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Returns the controller rather than a started activity, so a test can choose setup() for a
     * full run, or create() to stop before resume and later call destroy().
     */
    static ActivityController<ActivityDownloader> downloader(String zip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDownloader.class)
                .putExtra("map_name", "A map").putExtra("map_url", ZIPS + zip);
        return Robolectric.buildActivity(ActivityDownloader.class, intent);
    }

    /**
     * Reads the whole file as UTF-8 so its contents compare directly with the strings written into
     * the zips.
     */
    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void theZipIsDownloadedUnzippedIntoTheWorldsAndTheGameLaunches() throws Exception {
        final ActivityDownloader downloader = downloader("pixel-city.zip").setup().get();
        // installTask is checked for null first because it is only set once the install stage
        // begins; reading its status earlier would throw a NullPointerException.
        Backend.await(() -> downloader.installTask != null && downloader.installTask.getStatus() == AsyncTask.Status.FINISHED);
        // The downloaded zip stays in ZIPPED_DIR after it has been unzipped.
        assertTrue(new File(AppPaths.ZIPPED_DIR + "pixel-city.zip").isFile());
        assertEquals("Connecting to server...\n\nConnected to server", text(downloader.statusText));
        assertEquals("100/100", text(downloader.speedText));
        assertEquals(100, downloader.progressBar.getProgress());
        // The zip unpacks into a world folder "Pixel City" whose levelname.txt holds the world
        // name.
        assertEquals("Pixel City", read(new File(AppPaths.MINECRAFT_WORLDS_DIR + "Pixel City/levelname.txt")));
        // percentText collects each stage's message in order, ending with the instruction to open
        // the new world.
        assertEquals("\nSuccess - " + AppPaths.ZIPPED_DIR + " - Installed\n\nUnzipping. Please wait...\n\nEnter Minecraft Pocket Edition and select the new world map!", text(downloader.percentText));
        assertEquals(View.VISIBLE, downloader.cancelButton.getVisibility());

        // The first tap happens before any game activity is registered, so nothing starts and only
        // the toast appears.
        downloader.cancelButton.performClick();
        assertEquals("App not Installed", ShadowToast.getTextOfLatestToast());
        // Registering the game's main activity with a MAIN/LAUNCHER filter gives the package a
        // launchable entry, so the second tap starts exactly that component.
        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        shadowOf(downloader.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(downloader.getPackageManager()).addIntentFilterForActivity(game, launcher);
        downloader.cancelButton.performClick();
        assertEquals(game, shadowOf(downloader).getNextStartedActivity().getComponent());
    }

    @Test
    public void aFileNameWithoutADotIsUnzippedToo() throws Exception {
        // A URL with no extension still produces a world folder, here "Haunted Mansion".
        final ActivityDownloader downloader = downloader("haunted-mansion").setup().get();
        Backend.await(() -> downloader.installTask != null && downloader.installTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("Haunted Mansion", read(new File(AppPaths.MINECRAFT_WORLDS_DIR + "Haunted Mansion/levelname.txt")));
        assertEquals(View.VISIBLE, downloader.cancelButton.getVisibility());
    }

    @Test
    public void unzipSkipsEscapingEntriesAndKeepsFilesAlreadyThere() throws Exception {
        // missing.zip is not served, so the download fails; the test then reuses this screen to
        // drive the unzip step by hand.
        final ActivityDownloader downloader = downloader("missing.zip").setup().get();
        Backend.await(() -> downloader.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("\n\nFailed to download file. Try Again!", text(downloader.percentText));

        File worlds = new File(AppPaths.MINECRAFT_WORLDS_DIR);
        // A file already present in a world folder, used to check that unzipping does not
        // overwrite it.
        new File(worlds, "Kept").mkdirs();
        Files.write(new File(worlds, "Kept/level.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        new File(AppPaths.ZIPPED_DIR).mkdirs();
        // The crafted zip holds one entry that climbs out with "..", one that clashes with the
        // existing file, and one that needs nested folders created.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(AppPaths.ZIPPED_DIR + "crafted.zip"))) {
            for (String name : new String[]{"../escaped.txt", "Kept/level.txt", "Kept/new/deep.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write("new".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        downloader.fileName = "crafted.zip";
        // A new UnzipTask is created because an AsyncTask can execute only once, and fileName is
        // set by hand because no download supplied a zip.
        downloader.installTask = new UnzipTask(downloader);
        downloader.installTask.execute(new String[]{"crafted"});
        Backend.await(() -> downloader.installTask.getStatus() == AsyncTask.Status.FINISHED);
        // Nothing appears beside the worlds folder, so the "../" entry was skipped.
        assertFalse(new File(worlds.getParentFile(), "escaped.txt").exists());
        // The existing file keeps "old", while the file that did not exist is written together
        // with its nested folders.
        assertEquals("old", read(new File(worlds, "Kept/level.txt")));
        assertEquals("new", read(new File(worlds, "Kept/new/deep.txt")));
    }

    @Test
    public void backWaitsForARunningTaskUnlessOfflineAndTheWakeLockLivesWithTheScreen() {
        // Only create() runs, so the task the screen started has not finished when back is
        // pressed.
        ActivityController<ActivityDownloader> online = downloader("lava-run.zip").create();
        ActivityDownloader downloader = online.get();
        // The wake lock is held after create and released after destroy, so its life follows the
        // screen's.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Backend.clickNavigation((Toolbar) downloader.findViewById(R.id.main_toolbar));
        assertEquals("Please wait! Download is in progress and can't be cancelled!", ShadowToast.getTextOfLatestToast());
        assertFalse(downloader.isFinishing());
        online.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; back then cancels the download task
        // and finishes instead of waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityDownloader offline = downloader("lava-run.zip").create().get();
        offline.onBackPressed();
        assertEquals("No connection available, process cancelled!", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.downloadTask.isCancelled());
        assertTrue(offline.isFinishing());
    }
}
