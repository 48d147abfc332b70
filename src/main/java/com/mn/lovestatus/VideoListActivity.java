/*
 * Shows a two-column grid of videos and opens a player activity when one is tapped, with an
 * interstitial ad shown first depending on the ad type the application object reports. The list
 * comes either from saved file paths passed in the intent, from a JSON feed fetched through
 * VideoLoader, or from a bundled JSON asset used as a fallback. NetworkManager delivers feed
 * results back through the ResponseCallback methods, which parse items into videoList and build
 * the adapter. The tapped position goes through SharedPreferences: onItemClick stores it and
 * openPlayer reads it back, even when an ad callback opens the player later.
 */
package com.mn.lovestatus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mn.lovestatus.adapter.VideoAdapter;
import com.mn.lovestatus.listener.OnItemClickListener;
import com.mn.lovestatus.loader.VideoLoader;
import com.mn.lovestatus.model.MediaItem;
import com.mn.lovestatus.network.NetworkManager;
import com.mn.lovestatus.network.ResponseCallback;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity implements
        ResponseCallback, OnItemClickListener {

    private AppUtils appUtils;
    private NetworkManager networkManager = null;
    private RecyclerView rv;
    private VideoAdapter adapter;
    /**
     * Holds MediaItem objects typed as Object, so the whole list can go into an intent extra for
     * the player.
     */
    private ArrayList<Object> videoList = new ArrayList<>();
    /**
     * Non-empty only when the intent carried FILE_SAVED_LIST, and then taps skip every ad and go
     * straight to the player.
     */
    private ArrayList<String> savedFiles = new ArrayList<>();
    /**
     * Null until an AdMob interstitial loads, and set back to null once it is shown or fails to
     * show, so onItemClick falls back to opening the player directly.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd admInterstitial;
    private InterstitialAd fbInterstitial;
    private AdView fbBanner;
    // 0 = AdMob, 1 = Facebook Audience Network, 2 = StartApp
    private Long adType;
    /**
     * Created with the activity as context while fields are initialised; only used when adType is
     * 2.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private RelativeLayout bannerContainer;


    /**
     * Adds a StartApp banner, centred horizontally and pinned to the bottom of bannerContainer,
     * with its own size.
     */
    private void addStartAppBanner() {
        Banner banner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerContainer.addView(banner, bannerParameters);
    }

    /**
     * Requests one AdMob interstitial; nothing here reloads it, so at most one ad per load call
     * can be shown from the field.
     */
    private void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this,
                getString(R.string.interestial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Leaving the field null makes taps open the player with no ad.
                        admInterstitial = null;
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        admInterstitial = interstitialAd;
                        // The player opens when the full-screen ad finishes, or at once when it
                        // fails to show; the ad is dropped either way.
                        admInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                VideoListActivity.this.openPlayer();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                admInterstitial = null;
                                appUtils.logMessage("TAG", "The ad failed to show.");
                                VideoListActivity.this.openPlayer();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the field after display means later taps open the
                                // player directly.
                                admInterstitial = null;
                                appUtils.logMessage("TAG", "The ad was shown.");
                            }

                        });

                    }
                });
    }


    /**
     * Reads the tapped index from a preferences file named after the app_name string; returns 0 if
     * nothing was stored.
     */
    public int getSavedPosition() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        return preferences.getInt("position", 0);
    }

    /**
     * Must run before loadInterstitial, because it sets adType and, for type 1, creates
     * fbInterstitial, which that method uses.
     */
    public void setupViews() {
        overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(getString(R.string.app_name));
        rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        com.google.android.gms.ads.AdView adView = findViewById(R.id.adView);
        bannerContainer = findViewById(R.id.mainStartAppBanner);
        // Unboxed in each comparison below; a type other than 0, 1 or 2 leaves both AdMob and
        // StartApp banner views at their layout visibility and creates no Facebook ads.
        adType = ApplicationClass.getInstance().getType();

        if (adType == 2) {
            adView.setVisibility(View.GONE);
            addStartAppBanner();
        } else if (adType == 0) {
            bannerContainer.setVisibility(View.GONE);
            // The AdMob banner is only requested when a connection is reported; otherwise it is
            // hidden so no empty space stays.
            if (AppUtils.getInstance().isNetworkAvailable(this, false)) {
                adView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                adView.setVisibility(View.GONE);
            }
        } else if (adType == 1) {
            bannerContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
            // Only created here, so for other ad types fbInterstitial stays null and onDestroy
            // skips it.
            fbInterstitial = new InterstitialAd(this, getString(R.string.fb_full_ads));
            fbBanner = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(fbBanner);
            fbBanner.loadAd();
        }

    }


    /**
     * Reads the whole asset named data as UTF-8 text, sizing the buffer from available(); returns
     * null after logging if the asset cannot be opened or read.
     */
    public String readAssetData() {
        try {
            InputStream is = getAssets().open("data");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            return json;
        } catch (IOException ex) {
            AppUtils.getInstance().logError(ex);
            return null;
        }
    }

    /**
     * The list extra is added only when non-empty, so for an empty list the player receives just
     * the position; the position is read back from preferences rather than passed in, so ad
     * callbacks can call this with no arguments.
     */
    public void openPlayer() {
        Intent i = new Intent(this, VideoPlayActivity.class);
        if (videoList != null && videoList.size() > 0) {
            i.putExtra("VIDEO_LIST", videoList);

        }
        i.putExtra("position", getSavedPosition());
        startActivity(i);
    }

    /**
     * The cast of the serializable extra cannot be checked at runtime, hence the suppressed
     * warning.
     */
    @SuppressWarnings("unchecked")
    public void loadVideos() {
        // A saved-file list takes priority; videoList then keeps its empty initial value.
        if (getIntent().hasExtra("FILE_SAVED_LIST")) {
            savedFiles = getIntent().getStringArrayListExtra("FILE_SAVED_LIST");
        } else {
            videoList = (ArrayList<Object>) getIntent().getSerializableExtra("VIDEO_LIST");
        }
        // A non-empty incoming list goes to parseVideoList, which also appends the asset entries
        // when no adapter exists yet.
        if (videoList != null && videoList.size() > 0) {
            parseVideoList();
        } else if (savedFiles.size() > 0) {
            // This adapter is a local and is not stored in the adapter field.
            VideoAdapter adapter = new VideoAdapter(this, savedFiles, "Saved Video");
            adapter.setOnItemClickListener(this);
            rv.setAdapter(adapter);
        }
        // An intent that carried an empty VIDEO_LIST triggers a network fetch; the result arrives
        // in onResponse, or onFailure or onError, which fall back to the asset.
        if (getIntent().hasExtra("VIDEO_LIST") && videoList.size() == 0) {
            VideoLoader.getInstance().loadVideoList(this, StatusUrls.getSadJsonUrl());
        }
    }

    /**
     * Runs at most once per activity, guarded by the adapter field; each asset entry is appended
     * after whatever videoList already holds, so after a network response the feed items come
     * first, then the bundled ones.
     */
    public void parseVideoList() {
        if (adapter == null) {
            try {
                JSONArray array = new JSONArray(readAssetData());
                for (int i = 0; i < array.length(); i++) {
                    // Each entry is parsed on its own, so one bad entry is logged and skipped
                    // while the rest still load.
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<MediaItem>() {
                        }.getType();
                        MediaItem media = gson.fromJson(String.valueOf((JSONObject) array.get(i)), type);
                        if (media != null) {
                            videoList.add(media);
                        }
                    } catch (Exception ex) {
                        AppUtils.getInstance().logError(ex);
                    }
                }
            } catch (Exception ex) {
                AppUtils.getInstance().logError(ex);
            }
            adapter = new VideoAdapter(this, videoList);
            adapter.setOnItemClickListener(this);
            rv.setAdapter(adapter);
        }
    }

    /**
     * Registers this activity for network callbacks before loadVideos can start a request, then
     * preloads an interstitial for AdMob or Facebook; StartApp needs no preload here.
     */
    public void loadInterstitial() {
        networkManager.registerCallbackWithContext(this, this);
        if (adType == 0) {
            loadAdmobInterstitial();
        } else if (adType == 1) {
            InterstitialAdListener fbListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Only dismissal opens the player; a Facebook ad that fails leaves isAdLoaded
                    // false, so onItemClick opens the player directly instead.
                    openPlayer();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig()
                    .withAdListener(fbListener)
                    .build());
        }
    }

    /**
     * Uses apply, so the write is asynchronous, but the in-memory value is visible to
     * getSavedPosition immediately after.
     */
    public void savePosition(int val) {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("position", val);
        edit.apply();
    }

    @Override
    public void onFailure(String cause, VolleyError ex, int mStatusCode) {
        // Falls back to the bundled asset only when no items have arrived at all.
        appUtils.dismissProgress();
        if (videoList.size() == 0) {
            parseVideoList();
        }
    }

    @Override
    public void onResponse(String cause, Object object) {
        appUtils.dismissProgress();
        try {
            // Only responses tagged VIDEO_LIST are handled; any other tag is ignored apart from
            // dismissing progress.
            if (cause.equals("VIDEO_LIST")) {
                Gson gson = new Gson();
                JSONArray array = new JSONArray((String) object);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        Type type = new TypeToken<MediaItem>() {
                        }.getType();
                        MediaItem media = gson.fromJson(String.valueOf((JSONObject) array.get(i)), type);
                        if (media != null) {
                            videoList.add(media);
                            // Runs on the list after every added item, not once after the loop.
                            appUtils.removeSampleTitles(videoList);
                        }
                    } catch (Exception ex) {
                        AppUtils.getInstance().logError(ex);
                    }
                }
                // If the feed produced no items, no adapter is built here and the grid stays
                // empty.
                if (videoList != null && videoList.size() > 0) {
                    parseVideoList();
                }
            }
        } catch (Exception ex) {
            AppUtils.getInstance().logError(ex);
        }

    }

    @Override
    public void onItemClick(Object video, int position) {
        // Stored before any ad is shown so the position survives until an ad callback calls
        // openPlayer; for example, tapping the fourth cell stores 3 and the player opens at index
        // 3.
        savePosition(position);
        if (savedFiles.size() > 0) {
            Intent i = new Intent(this, VideoPlayActivity.class);
            i.putExtra("FILE_SAVED_LIST", savedFiles);
            i.putExtra("position", getSavedPosition());
            startActivity(i);
        } else if (adType == 0) {
            if (admInterstitial != null) {
                admInterstitial.show(VideoListActivity.this);
            } else {
                openPlayer();
            }
        } else if (adType == 2) {
            // The player opens whether the StartApp ad is closed or never displayed, so a tap
            // always leads to the player.
            startAppAd.showAd(new AdDisplayListener() {

                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    openPlayer();
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    openPlayer();
                }
            });
        } else if (adType == 1) {
            // An ad that has not loaded or is no longer valid is skipped and the player opens at
            // once; otherwise the listener from loadInterstitial opens it on dismissal.
            if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
                fbInterstitial.show();
            } else {
                openPlayer();
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        // Same fallback as onFailure: load the asset only if nothing has been parsed yet.
        appUtils.dismissProgress();
        if (videoList.size() == 0) {
            parseVideoList();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller, then plays the reverse of the slide animation used on
        // entry.
        setResult(RESULT_OK);
        super.onBackPressed();
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appUtils = AppUtils.getInstance();
        networkManager = NetworkManager.getInstance();
        setupViews();
        loadInterstitial();
        loadVideos();
    }

    @Override
    protected void onDestroy() {
        // Both Facebook ad objects exist only for ad type 1, hence the null checks.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        if (fbBanner != null) {
            fbBanner.destroy();
        }
        super.onDestroy();
        // Removes this activity from NetworkManager so no response is delivered after destruction.
        networkManager.unregisterCallback(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back button, including the result and
        // exit animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
