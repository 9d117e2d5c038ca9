/*
 * Runs the main screen opened by the splash. It reads the categories JSON extra, sets up a
 * ViewPager with MainPagerAdapter and a tab strip, builds the store URLs from the package name,
 * and sets up ads according to the AdControl settings. The interstitial is requested during
 * onCreate, with listeners bound to this activity. While exitAdReady is true, Back shows that ad
 * instead of leaving.
 */
package com.daldabex.mapmonster;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.nativex.monetization.MonetizationManager;
import com.daldabex.mapmonster.util.AdBannerHelper;
import com.daldabex.mapmonster.util.AdControl;

import java.util.Random;

public class MainContainer extends ActionBarActivity {
    String category;
    ViewPager pager;
    MainPagerAdapter pagerAdapter;
    PopularFragment popularFragment;
    RecentMapsFragment recentMapsFragment;
    Context context;
    /**
     * Only a prefix here; onCreate appends the package name to this and to playStoreUrl.
     */
    String marketUrl="market://details?id=";
    public String playStoreUrl="http://play.google.com/store/apps/details?id=";
    /**
     * This instance's own ad. It is replaced each time
     * showRevmobInterstitial runs.
     */
    com.revmob.ads.fullscreen.d interstitialAd;
    /**
     * Read by onBackPressed. While it stays false, Back behaves normally.
     */
    boolean exitAdReady=false;

    /**
     * The banner is shown only when the "Main Screen" flag equals 1; otherwise the ad bar is
     * hidden.
     */
    private void showMainBanner(){
        LinearLayout adBar=(LinearLayout)findViewById(R.id.mainAdLayout);
        if(AdControl.getScreenActive(this, "Main Screen") == 1){
            AdBannerHelper.showBanner(this,adBar);
        }
        else{
            adBar.setVisibility(View.GONE);
        }
    }

    /**
     * The network name is compared ignoring case. Any name other than the two checked here
     * requests no interstitial.
     */
    private void showInterstitial(){
        if(AdControl.getAdNetwork(this).equalsIgnoreCase("Revmob")){
            showRevmobInterstitial();
        }
        else if(AdControl.getAdNetwork(this).equalsIgnoreCase("NativeX")){
            showNativeXInterstitial();
        }
    }

    private void showRevmobInterstitial(){
        interstitialAd=com.revmob.a_2.a(this).a(this,new RevMobAdListener(this));
    }

    private void showNativeXInterstitial(){
        String[] appIds={"YOUR_NATIVEX_APP_ID_1","YOUR_NATIVEX_APP_ID_2"};
        Random random=new Random();
        // nextInt(2) returns 0 or 1, so each of the two app ids is picked with equal chance.
        int index=random.nextInt(2);

        MonetizationManager.createSession(this,appIds[index],new NativeXSessionListener(this));
    }

    /**
     * With a recognised network and a ready ad, Back shows the ad and skips super, so the activity
     * stays open. Every other case takes the default Back action.
     */
    @Override
    public void onBackPressed() {
        if(AdControl.getAdNetwork(this).equalsIgnoreCase("Revmob")){
            if(exitAdReady){
                interstitialAd.a();
            }
            else{
                super.onBackPressed();
            }
        }
        else if(AdControl.getAdNetwork(this).equalsIgnoreCase("NativeX")){
            if(exitAdReady){
                MonetizationManager.showAd(this, "Exit Ad from Application");
            }
            else{
                super.onBackPressed();
            }
        }
        else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_container);
        context=this;
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbarContainer);
        toolbar.setLogo(R.drawable.map_monster_logo);
        toolbar.setTitle(R.string.app_name);
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new MainMenuItemClickListener(this));

        if(getIntent().hasExtra("category")){
            category=getIntent().getStringExtra("category");
        }
        else{
            Toast.makeText(this,"Categories not Found",Toast.LENGTH_SHORT).show();
            // finish() does not stop onCreate, so the setup below still runs after the toast.
            finish();
        }

        pager=(ViewPager)findViewById(R.id.containerPager);
        pagerAdapter=new MainPagerAdapter(this,getSupportFragmentManager(),context);

        pager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);

        PagerSlidingTabStrip container_tabs = (PagerSlidingTabStrip) findViewById(R.id.containerTabs);
        container_tabs.setViewPager(pager);

        // Starts empty, so if the lookup fails both URLs are left as their bare prefixes.
        String packageName="";
        try {
            PackageInfo packageInfo=this.getPackageManager().getPackageInfo(this.getPackageName(),0);
            packageName=packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        marketUrl=marketUrl+packageName;
        playStoreUrl=playStoreUrl+packageName;

        // When all ad types are active, both the banner and the interstitial are set up; otherwise
        // the ad type string decides which one, and an unknown type sets up neither.
        if(AdControl.areAllAdTypesActive(this)){
            showMainBanner();
            showInterstitial();
        }
        else if(AdControl.getAdType(this).equalsIgnoreCase("Banner")){
            showMainBanner();
        }
        else if(AdControl.getAdType(this).equalsIgnoreCase("Interstitial")){
            showInterstitial();
        }

    }

}
