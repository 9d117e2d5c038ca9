/*
 * Guide screen that sends the user to two Play Store listings. Both link TextViews use this
 * activity as their click listener, and onClick picks the free or the paid listing by view id.
 * onCreate also sets up the toolbar's back and menu listeners, reports a screen view and shows or
 * hides the banner ad.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldabex.mapmonster.util.AdBannerHelper;
import com.daldabex.mapmonster.util.AdControl;

public class ActivityHowTo extends ActionBarActivity implements View.OnClickListener {
	Context context;
	TextView freeAppLink;
	TextView proAppLink;

	@Override
	public void onClick(View v) {
		// Dispatch is by view id; any other view reaching this method falls into the default
		// branch and nothing happens.
		switch (v.getId()) {
		case R.id.install_link_free:
			Intent freeLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.metago.astro"));
			startActivity(freeLink);
			break;
		case R.id.install_link_pro:
			Intent proLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.metago.astro.pro"));
			startActivity(proLink);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_to);
		context = this;

		Toolbar toolbar = (Toolbar) findViewById(R.id.howto_toolbar);
		toolbar.setTitle("Guide");
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new FinishClickListener(this));

		toolbar.inflateMenu(R.menu.menu_actions);

		toolbar.setOnMenuItemClickListener(new HowToMenuListener(this));

		freeAppLink = (TextView) findViewById(R.id.install_link_free);
		proAppLink = (TextView) findViewById(R.id.install_link_pro);
		// Both links route to onClick above, which tells them apart by their ids.
		freeAppLink.setOnClickListener(this);
		proAppLink.setOnClickListener(this);

        com.google.android.gms.analytics.Tracker t = ((ApplicationMapMonster) getApplication()).getTracker(TrackerType.APP_TRACKER);
        t.setScreenName("How to install map");
        t.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        
		// Same banner rule as the other screens, keyed on "Guide Screen".
		if (AdControl.getAdType(this).equalsIgnoreCase("Banner")) {
			LinearLayout adView = (LinearLayout) findViewById(R.id.adBanner_LinearLayout_howto);
			if (AdControl.getScreenActive(this, "Guide Screen") == 1) {
				AdBannerHelper.showBanner(this, adView);
			}else{
				adView.setVisibility(View.GONE);
			}
			
		}
	}
}
