/*
 * Shows one map catalog entry. onCreate reads the entry's id and title from the launching intent,
 * wires the toolbar, labels and action button to listener objects that each receive this activity,
 * then starts a DetailsLoadTask on an item URL built from the id. Every view field is looked up
 * before the task is executed, so the task and the listeners can reach them through the activity
 * they were given. It also sends a screen-view hit to the analytics tracker and shows or hides the
 * banner ad according to the ad settings.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.daldabex.mapmonster.util.AdBannerHelper;
import com.daldabex.mapmonster.util.AdControl;
import com.daldabex.mapmonster.widgets.TouchHighlightImageButton;
import com.viewpagerindicator.CirclePageIndicator;

public class ActivityDetails extends ActionBarActivity {
	DetailsLoadTask detailsTask;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;

	Context context;

	ProgressWheel progressWheel;
	LinearLayout infoLayout;
	LinearLayout contentLayout;
	LinearLayout imagesLayout;
	ScrollView scrollView;
	TextView shareLabel;
	TextView downloadLabel;
	TextView reviewLabel;
	TextView ratingText;
	ViewPager imagePager;
	CirclePageIndicator pageIndicator;
	Button actionButton;
	TouchHighlightImageButton imageButton;

	String detailsUrl;
	String mapId;
	String viewCount;
	String errorCode;
	String videoId;
	String mapTitle;
	String errorDesc;
	String zipUrl;
	String installType;
	String errorMessage;
	String mapDescription;
	String successCode;

	boolean isLoaded = false;
	String[] urlArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		context = this;
		// In-memory caching together with RGB_565 (two bytes per pixel, no alpha channel) keeps
		// decoded images small, and EXIF orientation stored in the image files is honoured when
		// decoding.
		imageOptions = new Builder()
				.cacheInMemory(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// The launching intent must carry extras holding "id" and "title"; getExtras() returns
		// null for an intent without extras, and that would fail here.
		mapId = getIntent().getExtras().getString("id");
		mapTitle = getIntent().getExtras().getString("title");
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.details_toolbar);
		toolbar.setTitle(R.string.app_name);
		toolbar.setSubtitle(mapTitle);
		
		toolbar.setNavigationIcon(R.drawable.ic_back);
		
		toolbar.setNavigationOnClickListener(new DetailsBackListener(this));
		toolbar.inflateMenu(R.menu.menu_actions);
		
		toolbar.setOnMenuItemClickListener(new DetailsMenuItemClickListener(this));
		
		progressWheel = (ProgressWheel) findViewById(R.id.pw_loading);

		// The id is appended without encoding, so an id of 42 gives a query ending in item_id=42.
		detailsUrl = "http://catalog.example/admin-panel/api/api.php?function=getListItemById1&item_id=" + mapId;

		scrollView = (ScrollView) findViewById(R.id.sv_details);
		
		imagePager = (ViewPager) findViewById(R.id.details_image_pager);
		ratingText = (TextView) findViewById(R.id.details_rating_tv);
		shareLabel = (TextView) findViewById(R.id.share_text);
		downloadLabel = (TextView) findViewById(R.id.install_help_tv);
		reviewLabel = (TextView) findViewById(R.id.details_review_link);
		infoLayout = (LinearLayout) findViewById(R.id.details_info_layout);
		actionButton = (Button) findViewById(R.id.details_action_button);
		actionButton.setOnClickListener(new DownloadClickListener(this));
		pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
		
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		imagesLayout = (LinearLayout) findViewById(R.id.details_images_layout);

		downloadLabel.setOnClickListener(new InstallHelpClickListener(this));
		shareLabel.setOnClickListener(new DescriptionToggleListener(this));
		reviewLabel.setOnClickListener(new DescriptionToggleAltListener(this));
		
		imageButton = (TouchHighlightImageButton) findViewById(R.id.section_image_btn);
		
		// The task is started only after all views are found, so even its pre-execute step, which
		// runs synchronously inside execute, sees every field set.
		detailsTask = new DetailsLoadTask(this);
		detailsTask.execute(new String[]{detailsUrl});

        // The screen name joins a fixed prefix with the title extra, so a title "Castle" is
        // reported as "Map Details-Castle".
        com.google.android.gms.analytics.Tracker t = ((ApplicationMapMonster) getApplication()).getTracker(TrackerType.APP_TRACKER);
        t.setScreenName("Map Details-" + getIntent().getExtras().getString("title"));
        t.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        
		// Banners apply only when the configured ad type is "Banner" in any letter case; then a
		// screen flag of 1 shows the banner and any other value removes its container from the
		// layout, while other ad types leave the container as the layout defines it.
		if (AdControl.getAdType(this).equalsIgnoreCase("Banner")) {
			LinearLayout adView = (LinearLayout) findViewById(R.id.adBanner_LinearLayout);
			if (AdControl.getScreenActive(this, "Details Screen") == 1) {
				AdBannerHelper.showBanner(this, adView);
			}else{
				adView.setVisibility(View.GONE);
			}
			
		}
	}
}
