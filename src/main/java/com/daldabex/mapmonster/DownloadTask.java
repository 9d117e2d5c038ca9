/*
 * Downloads a map archive into AppPaths.ZIPPED_DIR and then starts an UnzipTask on it. The worker
 * thread streams the URL to a file, posting a "connected" line and percent updates. onPostExecute
 * turns the "SUCCESS" or "FAILED" string into a status message. The file name is stored on the
 * activity during the download, and UnzipTask's constructor reads it, so the unzip must be created
 * only after the download finishes.
 */
package com.daldabex.mapmonster;

import android.os.AsyncTask;
import android.util.Log;

import com.daldabex.mapmonster.util.AppPaths;
import com.daldabex.mapmonster.util.Streams;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class DownloadTask extends AsyncTask {
    final ActivityDownloader activity;

    DownloadTask(ActivityDownloader downloader) {
        activity = downloader;
    }

    /**
     * Returns "SUCCESS" only after every byte is written and both streams are closed. Any
     * exception is logged and gives "FAILED", and the finally block closes whatever streams were
     * opened.
     */
    protected String downloadFile(String... params) {
        InputStream input = null;
        OutputStream output = null;
        try {
            String url = params[0];

            Log.i("FILE URL IS ", url + "");

            // Spaces are encoded only for the request; everything else in the URL is used as
            // given.
            if (url.contains(" ")) {
                url = url.replace(" ", "%20");
            }

            URL fileUrl = new URL(url);
            // The file name is cut from the raw argument after the last '/', so ".../maps/my
            // world.zip" saves as "my world.zip" with its space kept.
            activity.fileName = params[0].substring(params[0].lastIndexOf("/") + 1);
            Log.i("FILE NAME IS ", activity.fileName + "");
            URLConnection conn = fileUrl.openConnection();
            conn.connect();
            // this will be useful so that you can show a tipical 0-100% progress bar
            int lenghtOfFile = conn.getContentLength();

            // download the file
            input = new BufferedInputStream(fileUrl.openStream(), 8192);

            // Output stream
            File file = new File(AppPaths.ZIPPED_DIR);
            // The directory is created only when neither a file nor a directory exists at that
            // path.
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }
            Log.i("PATH TO SAVE FILE IS ", AppPaths.ZIPPED_DIR + activity.fileName);
            output = new FileOutputStream(AppPaths.ZIPPED_DIR + activity.fileName);

            byte data[] = new byte[1024];

            long total = 0;

            // Posted once the output file is open, just before the copy loop, so the status line
            // appears only after the connection and local file setup have worked.
            activity.runOnUiThread(new ConnectedNotifier(this));
            int count;
            while ((count = input.read(data)) != -1) {
                // Progress is published only when the server reports a length. For example, 512 of
                // 2048 bytes gives (512*100)/2048 = 25; the product is computed in long, so large
                // files do not overflow before the division.
                total += count;
                // publishing the progress....
                if (lenghtOfFile > 0) publishProgress(new String[]{"" + (int) ((total * 100) / lenghtOfFile)});
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

            // Reaching this line means the copy loop hit end of stream without an exception.
            return "SUCCESS";

        } catch (Exception e) {
            Log.e("Error: ", e.getMessage());
        } finally {
            Streams.closeQuietly(output);
            Streams.closeQuietly(input);
        }
        return "FAILED";
    }

    /**
     * Runs on the UI thread and matches the two exact strings that downloadFile can return.
     */
    protected void onDownloadFinished(String result) {
        if (result.equals("SUCCESS")) {
            // Strips the last extension, so "my.map.zip" becomes "my.map"; a name without a dot is
            // used as is.
            String zippedName = activity.fileName.contains(".") ? activity.fileName.substring(0, activity.fileName.lastIndexOf(".")) : activity.fileName;
            activity.percentText.setText("\nSuccess - " + AppPaths.ZIPPED_DIR + " - Installed");
            // The new task's constructor builds its zip path from activity.fileName, which
            // downloadFile has already set by this point.
            activity.installTask = new UnzipTask(activity);
            activity.installTask.execute(new String[]{zippedName});
        } else if (result.equals("FAILED")) {
            activity.percentText.setText("\n\nFailed to download file. Try Again!");
        }
    }

    /**
     * Receives one percent string per update, from 0 to 100, and shows it both as bar progress and
     * as "N/100" text.
     */
    protected void updateProgress(String... values) {
        activity.progressBar.setProgress(Integer.parseInt(values[0]));
        activity.speedText.setText(values[0] + "/100");
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadFile((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadFinished((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.statusText.setText("Connecting to server...");
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((String[]) values);
    }
}
