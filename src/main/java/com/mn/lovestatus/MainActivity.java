/*
 * The main screen. It shows one banner chosen by the stored ad type, loads the remote video list
 * through VideoLoader, and parses a "VIDEO_LIST" reply into videoList in onResponse. It also lists
 * files already in the app directory as saved videos. A click on either button stores that
 * button's id under "position" and then opens VideoListActivity based on the stored id, passing
 * either the downloaded items or the saved file paths. The drawer offers rating, sharing and more
 * apps, and a successful result from the watch list refreshes the saved list.
 */
package com.mn.lovestatus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mn.lovestatus.loader.VideoLoader;
import com.mn.lovestatus.model.MediaItem;
import com.mn.lovestatus.network.ResponseCallback;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import com.android.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ResponseCallback, View.OnClickListener {
    long adType = 0;
    /**
     * Audience Network banner, created only when the ad type is 1, so it stays null otherwise and
     * onDestroy checks for that.
     */
    private AdView adView;
    private RelativeLayout bannerContainer;
    /**
     * Absolute paths of every file in the app directory, rebuilt by updateSavedButtonVisibility
     * and sent to VideoListActivity as FILE_SAVED_LIST.
     */
    private ArrayList<String> savedVideoPaths = new ArrayList<>();
    private AppCompatButton savedVideosButton;
    private AppUtils appUtils;
    /**
     * Parsed MediaItem entries. onResponse only appends to this list, so every VIDEO_LIST reply
     * adds to what is already there.
     */
    private ArrayList<Object> videoList = new ArrayList<>();
    private AppCompatButton watchVideosButton;

    /**
     * Places a StartApp banner centered at the bottom of bannerContainer; used only for ad type 2.
     */
    private void addStartAppBanner() {
        Banner banner = new Banner(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.bannerContainer.addView(banner, layoutParams);
    }

    /**
     * Rebuilds the path list from the app directory and shows the saved button only when the list
     * has at least one file. If listFiles returns null, the NullPointerException is caught and
     * logged, and the list and button stay as they were.
     */
    public void updateSavedButtonVisibility() {
        try {
            if (this.appUtils.getAppDirectory().listFiles().length > 0) {
                this.savedVideoPaths.clear();
                for (File file : this.appUtils.getAppDirectory().listFiles()) {
                    this.savedVideoPaths.add(file.getAbsolutePath());
                }
            } else {
                this.savedVideoPaths.clear();
            }
            if (this.savedVideoPaths.size() > 0) {
                this.savedVideosButton.setVisibility(View.VISIBLE);
            } else {
                this.savedVideosButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.getInstance().logError(e);
        }
    }

    /**
     * Returns the id of the last clicked button, or 1 when none has been saved.
     */
    public int getSavedPosition() {
        return getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getInt("position", 1);
    }

    /**
     * Any stored type other than 0, 1 or 2 matches no branch, so no banner is loaded and both
     * banner views keep their layout visibility.
     */
    public void setupAds() {
        this.appUtils = AppUtils.getInstance();
        this.watchVideosButton = findViewById(R.id.btnWatchVideos);
        this.savedVideosButton = findViewById(R.id.btnSavedVideos);
        com.google.android.gms.ads.AdView adMobView = findViewById(R.id.adView);
        this.bannerContainer = findViewById(R.id.mainStartAppBanner);
        // Stored ad network: 0 AdMob, 1 Audience Network, 2 StartApp
        this.adType = ApplicationClass.getInstance().getType();
        if (this.adType == 2) {
            adMobView.setVisibility(View.GONE);
            addStartAppBanner();
        } else if (this.adType == 0) {
            this.bannerContainer.setVisibility(View.GONE);
            if (AppUtils.getInstance().isNetworkAvailable(this, false)) {
                adMobView.setVisibility(View.VISIBLE);
                adMobView.loadAd(new AdRequest.Builder().build());
            } else {
                adMobView.setVisibility(View.GONE);
            }
        } else if (this.adType == 1) {
            adMobView.setVisibility(View.GONE);
            this.bannerContainer.setVisibility(View.GONE);
            // This banner goes into banner_container, which is a different view from the StartApp
            // bannerContainer hidden just above.
            this.adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
            this.adView.loadAd();
        }
    }

    /**
     * Branches on the stored id rather than on the clicked view. Saved videos open without a
     * network check and without waiting for a result. Watch videos need the network, pass
     * videoList through removeSampleTitles, and start for result 101. Any other id does nothing.
     */
    public void openSelectedScreen() {
        int savedPosition = getSavedPosition();
        if (savedPosition != R.id.btnSavedVideos) {
            if (savedPosition == R.id.btnWatchVideos && this.appUtils.isNetworkAvailable(this, true)) {
                this.appUtils.removeSampleTitles(this.videoList);
                Intent intent = new Intent(this, VideoListActivity.class);
                // videoList travels as a Serializable extra, so its items must be serializable.
                intent.putExtra("VIDEO_LIST", this.videoList);
                startActivityForResult(intent, 101);
            }
        } else {
            Intent intent2 = new Intent(this, VideoListActivity.class);
            intent2.putExtra("FILE_SAVED_LIST", this.savedVideoPaths);
            startActivity(intent2);
        }
    }

    public void initComponents() {
        // The list arrives later through onResponse, so videoList may still be empty if a button
        // is pressed first.
        VideoLoader.getInstance().loadVideoList(this, StatusUrls.getSadJsonUrl());
        updateSavedButtonVisibility();
    }

    public void setClickListeners() {
        this.watchVideosButton.setOnClickListener(this);
        this.savedVideosButton.setOnClickListener(this);
    }

    public void savePosition(int viewId) {
        // apply updates the in-memory preferences at once, so the getSavedPosition call that
        // follows in onClick already sees this id.
        SharedPreferences.Editor edit = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        edit.putInt("position", viewId);
        edit.apply();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Rate and more apps try a market link first and fall back to the web link when no
        // activity can handle it.
        if (itemId == R.id.nav_rate) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us) + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us_web) + getPackageName())));
            }
        } else if (itemId != R.id.nav_share) {
            if (itemId == R.id.nav_more_apps) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_link))));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_web_link))));
                }
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            StringBuilder sb = new StringBuilder();
            sb.append("\nGet the best ");
            sb.append(getString(R.string.app_name));
            sb.append(" from below link:\nhttps://play.google.com/store/apps/details?id=");
            sb.append(getPackageName());
            intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            startActivity(Intent.createChooser(intent, "share_using"));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // The drawer closes after every item, unknown ones included, and the item is always
        // reported as handled.
        return true;
    }

    @Override
    public void onResponse(String tag, Object response) {
        try {
            // Progress is dismissed for every tag, but only VIDEO_LIST replies are parsed.
            this.appUtils.dismissProgress();
            if (tag.equals("VIDEO_LIST")) {
                Gson gson = new Gson();
                JSONArray jsonArray = new JSONArray((String) response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is parsed in its own try, so a malformed entry is logged and
                    // skipped while the rest are still added.
                    try {
                        // String.valueOf gives the element's JSON text, which Gson maps onto
                        // MediaItem.
                        MediaItem mediaItem = gson.fromJson(String.valueOf((JSONObject) jsonArray.get(i)), new TypeToken<MediaItem>() {
                        }.getType());
                        if (mediaItem != null) {
                            this.videoList.add(mediaItem);
                        }
                    } catch (Exception e) {
                        AppUtils.getInstance().logError(e);
                    }
                }
            }
        } catch (Exception e) {
            // Reached when the reply is not a String holding a JSON array; nothing is added then.
            AppUtils.getInstance().logError(e);
        }
    }

    @Override
    public void onError(Exception e) {
        // A failed load only dismisses the progress, and videoList keeps whatever it already
        // holds.
        this.appUtils.dismissProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the request started with 101 refreshes the saved list.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            updateSavedButtonVisibility();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; the activity handles Back only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        savePosition(view.getId());
        openSelectedScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialized before the layout is set and before setupAds may create a
        // StartApp banner.
        StartAppSDK.init(this, getString(R.string.app_id), false);
        setContentView(R.layout.activity_main);
        StartAppAd.disableSplash();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // Order matters: setupAds assigns the buttons and appUtils that the next two calls
        // use.
        setupAds();
        setClickListeners();
        initComponents();
    }

    @Override
    protected void onDestroy() {
        // adView is non-null only when setupAds built the Audience Network banner.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onFailure(String errorId, VolleyError throwable, int errorCode) {
        // Volley failures are handled the same way as onError.
        this.appUtils.dismissProgress();
    }
}
