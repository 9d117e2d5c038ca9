/*
 * Downloads a map archive while keeping the CPU awake. onCreate acquires a partial wake lock,
 * derives a file name from the URL extra and starts a DownloadTask that receives this activity;
 * onDestroy releases the lock. The back key is blocked while the download or install task runs,
 * unless the network is gone, in which case the running task is cancelled and the screen closes.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daldabex.mapmonster.util.AdBannerHelper;
import com.daldabex.mapmonster.util.AdControl;

public class ActivityDownloader extends ActionBarActivity {
	Context context;

	ProgressBar progressBar;
	PowerManager.WakeLock wakeLock;
	TextView statusText;
	TextView speedText;
	TextView percentText;
	Button cancelButton;

	DownloadTask downloadTask;
	UnzipTask installTask;

	String fileName;
	String downloadUrl;
	String mapName;

	@Override
	public void onBackPressed() {
		// When offline, leaving is allowed: the download is checked first, so a single press
		// cancels at most one task before the toast and the normal back handling.
		if (!NetworkChecker.isConnected(context)) {
			if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				downloadTask.cancel(true);
			} else if (installTask != null && installTask.getStatus() == AsyncTask.Status.RUNNING) {
				installTask.cancel(true);
			}
			Toast.makeText(context, "No connection available, process cancelled!", Toast.LENGTH_LONG).show();
			super.onBackPressed();
		} else {
			// When online, leaving is refused with a message while either task runs; the null
			// checks let back work normally before a task exists.
			if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
				Toast.makeText(context, "Please wait! Download is in progress and can't be cancelled!",
						Toast.LENGTH_LONG).show();
			} else if (installTask != null && installTask.getStatus() == AsyncTask.Status.RUNNING) {
				Toast.makeText(context, "Please wait! Installation is in progress and can't be cancelled!",
						Toast.LENGTH_LONG).show();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_downloader);
		context = this;
		Intent mIntent = getIntent();
		mapName = mIntent.getStringExtra("map_name");

		Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
		toolbar.setTitle(mapName);
		toolbar.setSubtitle("Downloading..");
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new BackClickListener(this));
		
		NetworkChecker.isConnected(context);

		statusText = (TextView) findViewById(R.id.down_status);
		progressBar = (ProgressBar) findViewById(R.id.down_progress);
		speedText = (TextView) findViewById(R.id.down_speed_text);
		percentText = (TextView) findViewById(R.id.down_percent_text);

		// get a wake lock to stop the cpu going to sleep
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen may switch off; the single
		// acquire below is balanced by the release in onDestroy.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Wake Lock");
		wakeLock.acquire();

		downloadUrl = mIntent.getStringExtra("map_url");
		// Takes the text after the last slash, so ".../files/castle.zip" gives "castle.zip"; a URL
		// with no slash yields the whole string because lastIndexOf returns -1. A missing
		// "map_url" extra fails here.
		fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
		
		downloadTask = new DownloadTask(this);
		downloadTask.execute(new String[]{downloadUrl});
		
		cancelButton = (Button) findViewById(R.id.button_cancel);
		// Starts hidden, so it cannot be pressed while the download is just beginning.
		cancelButton.setVisibility(View.INVISIBLE);
		cancelButton.setOnClickListener(new MinecraftLaunchListener(this));
		
		// Same banner rule as the other screens, keyed on "Download Page".
		if (AdControl.getAdType(this).equalsIgnoreCase("Banner")) {
			LinearLayout adView = (LinearLayout) findViewById(R.id.adBanner_LinearLayout_downloader);
			if (AdControl.getScreenActive(this, "Download Page") == 1) {
				AdBannerHelper.showBanner(this, adView);
			}else{
				adView.setVisibility(View.GONE);
			}

		}

	}

	@Override
	protected void onDestroy() {
		// Balances the acquire in onCreate so the device can sleep again once this screen is gone.
		wakeLock.release();
		super.onDestroy();
	}
}
