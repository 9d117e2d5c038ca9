/*
 * Lists other apps for cross-promotion. onCreate builds an ImageItemAdapter over the promotions
 * list and starts a PromotionLoadTask, handed this activity, on the cross-promotion URL. Tapping a
 * row opens the link stored as the tag of that row's detail TextView. A screen view is reported
 * and the banner ad is shown or hidden as on the other screens.
 */
package com.daldabex.mapmonster;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.daldabex.mapmonster.adapters.ImageItemAdapter;
import com.daldabex.mapmonster.util.AdBannerHelper;
import com.daldabex.mapmonster.util.AdControl;
import com.daldabex.mapmonster.model.PromotionItem;

import java.util.ArrayList;

public class ActivityPromotion extends ActionBarActivity implements
		AdapterView.OnItemClickListener {
	Context context;
	/**
	 * Created with the field so the adapter below is constructed with this same list object from
	 * the start.
	 */
	ArrayList<PromotionItem> promotions = new ArrayList<PromotionItem>();
	ImageItemAdapter promotionAdapter;
	PromotionLoadTask promotionTask;

	ProgressWheel progressWheel;
	ListView promotionList;

	String promotionUrl;
	String[] promoItems;

	String promoTitle;
	String promoSubtitle;
	String promoImageUrl;
	String promoPackage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotion);

		context = this;

		Toolbar toolbar = (Toolbar) findViewById(R.id.promotion_toolbar);
		toolbar.setTitle("More Apps");

		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new PromotionFinishListener(this));

		progressWheel = (ProgressWheel) findViewById(R.id.pw_loading);
		promotionUrl = "http://catalog.example/admin-panel/api/api.php?function=getCrossPromotionListItems";

		promotionList = (ListView) findViewById(R.id.lv_promotions);
		// Row taps are handled by onItemClick in this activity.
		promotionList.setOnItemClickListener(this);
		promotionAdapter = new ImageItemAdapter(context,
				R.layout.cross_promotion_row_item, promotions);

		promotionTask = new PromotionLoadTask(this);
		promotionTask.execute(new String[]{promotionUrl});

		com.google.android.gms.analytics.Tracker t = ((ApplicationMapMonster) getApplication())
				.getTracker(TrackerType.APP_TRACKER);
		t.setScreenName("Cross Promotion");
		t.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

		// Banner rule keyed on "More Apps Page": shown when the flag is 1, removed from the layout
		// otherwise.
		if (AdControl.getAdType(this).equalsIgnoreCase("Banner")) {
			LinearLayout adView = (LinearLayout) findViewById(R.id.adBanner_LinearLayout_promotion);
			if (AdControl.getScreenActive(this, "More Apps Page") == 1) {
				AdBannerHelper.showBanner(this, adView);
			} else {
				adView.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Requires each row's root view to be a LinearLayout; a row with another root type would
		// throw ClassCastException here.
		LinearLayout itemLayout = (LinearLayout) view;
		TextView linkText = (TextView) itemLayout
				.findViewById(R.id.mm_ic_detailView2);
		// The tag's string form is parsed as the target URI. When no installed app can open it,
		// the exception is only logged and the tap does nothing.
		try {
			Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkText
					.getTag().toString()));
			startActivity(playIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}
}
