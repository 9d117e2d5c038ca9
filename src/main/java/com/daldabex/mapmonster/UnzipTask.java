/*
 * Extracts the downloaded archive into AppPaths.MINECRAFT_WORLDS_DIR on a worker thread and
 * reports the result on the screen's percentText. The zip path is fixed in the constructor from
 * activity.fileName, so the download must have set that name first. Each entry's canonical path is
 * checked against the target directory before anything is written. Existing files are never
 * overwritten. The result string chooses between the success and manual-unzip messages.
 */
package com.daldabex.mapmonster;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.daldabex.mapmonster.util.AppPaths;
import com.daldabex.mapmonster.util.Streams;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class UnzipTask extends AsyncTask {
    /**
     * bytesRead and buffer are fields reused for every entry, so one task instance should run only
     * one extraction.
     */
    int bytesRead;
    final ActivityDownloader activity;
    String zipPath;
    String extractDir = AppPaths.MINECRAFT_WORLDS_DIR;
    byte[] buffer = new byte[4096];

    UnzipTask(ActivityDownloader downloader) {
        activity = downloader;
        // Read at construction time, so a later change to activity.fileName does not affect this
        // task.
        zipPath = AppPaths.ZIPPED_DIR + activity.fileName;
    }

    /**
     * Creates any missing parent directories; an existing directory is left as is.
     */
    private void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. An entry counts as inside
     * only if it equals the base or starts with the base plus a separator, so a sibling such as
     * "worlds2" does not match "worlds".
     */
    private boolean isInsideExtractDir(String entryName) throws IOException {
        String base = new File(extractDir).getCanonicalPath();
        String target = new File(extractDir + entryName).getCanonicalPath();
        return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    protected String unzipFiles(String... params) {
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            ensureDirectory(extractDir);
            Log.i("", extractDir + "");
            Log.i("", zipPath + "");
            FileInputStream is = new FileInputStream(zipPath);
            zis = new ZipInputStream(is);
            ZipEntry ze;

            while ((ze = zis.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());
                // Entries that resolve outside the target are skipped without writing, and
                // extraction goes on with the next entry.
                if (!isInsideExtractDir(ze.getName())) {
                    zis.closeEntry();
                    continue;
                }
                // Makes the parent directories of the entry first. For "world/db/000.ldb",
                // "world/db" is created.
                if (ze.getName().contains("/")) {
                    String dir = ze.getName().substring(0, ze.getName().lastIndexOf("/"));
                    ensureDirectory(extractDir + dir);
                    Log.v("Directory", dir);
                }
                // A directory entry such as "world/db/" already exists once the step above has
                // run, so it is skipped; a file that is already present is also left unchanged.
                if (!new File(extractDir + ze.getName()).exists()) {
                    fout = new FileOutputStream(extractDir + ze.getName());
                    BufferedOutputStream bufout = new BufferedOutputStream(fout, buffer.length);
                    while ((bytesRead = zis.read(buffer, 0, buffer.length)) != -1) {
                        bufout.write(buffer, 0, bytesRead);
                    }
                    bufout.flush();
                    bufout.close();
                    fout.close();
                }
                zis.closeEntry();
            }
            // "Success" is returned only when every entry has been processed without an exception.
            zis.close();
            return "Success";
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
            return "Extraction Failed!";
        } catch (Throwable e) {
            e.printStackTrace();
            return "Extraction Failed!";
        } finally {
            // Closes the last output stream and the zip stream on every path, including after an
            // exception in mid-entry.
            Streams.closeQuietly(fout);
            Streams.closeQuietly(zis);
        }
    }

    protected void onUnzipFinished(String result){
        super.onPostExecute(result);
        // Uses contains rather than equals, but unzipFiles returns only "Success" or "Extraction
        // Failed!". On success the cancel button is shown along with the next-step text.
        if (result.contains("Success")) {
            activity.cancelButton.setVisibility(View.VISIBLE);
            activity.percentText.setText(activity.percentText.getText().toString() + "\n\nEnter Minecraft Pocket Edition and select the new world map!");
        } else {
            activity.percentText.setText(activity.percentText.getText().toString() +"\n\nProblem occured while unzipping the files, please do it manually");
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return unzipFiles((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onUnzipFinished((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.percentText.setText(activity.percentText.getText().toString() + "\n\nUnzipping. Please wait...");
    }
}
