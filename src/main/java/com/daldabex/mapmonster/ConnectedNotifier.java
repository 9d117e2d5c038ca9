/*
 * Runnable that the download task posts to the UI thread, since views can only be changed there;
 * it appends a "Connected to server" line below the current status text.
 */
package com.daldabex.mapmonster;

class ConnectedNotifier implements Runnable {
    final DownloadTask downloader;

    ConnectedNotifier(DownloadTask task) {
        downloader = task;
    }

    public void run() {
        downloader.activity.statusText.setText(downloader.activity.statusText.getText().toString() + "\n\nConnected to server");
    }
}
