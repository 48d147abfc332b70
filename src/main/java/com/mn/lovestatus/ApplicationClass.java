/*
 * An Application subclass that exposes itself through a static instance and owns one lazily
 * created Volley request queue. It stores two values in private SharedPreferences named after the
 * app_name string: a day of month under "date" and an ad network type under "type". onCreate
 * installs MultiDex and then starts the helper and both ad SDKs.
 */
package com.mn.lovestatus;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

public class ApplicationClass extends MultiDexApplication {
    private static ApplicationClass instance;
    private static RequestQueue requestQueue;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized ApplicationClass getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, Object tag) {
        // The tag lets the request be addressed later, for example through Volley's
        // cancelAll(tag).
        request.setTag(tag);
        VolleyLog.d("Adding request to queue: %s", request.getUrl());
        getRequestQueue().add(request);
    }

    public int getDate() {
        // Defaults to 1 when no day has been saved; SplashActivity compares it against today's day
        // of month.
        return getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getInt("date", 1);
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use from the application context and then reused for every
        // later request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public Long getType() {
        // Defaults to 0 when no type has been stored.
        return getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getLong("type", 0);
    }

    public void setDate(int day) {
        SharedPreferences.Editor edit = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        edit.putInt("date", day);
        edit.apply();
    }

    public void setType(Long type) {
        SharedPreferences.Editor edit = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        // type is unboxed here, so it must not be null.
        edit.putLong("type", type);
        edit.apply();
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        // instance is set before the helper and ad SDKs start, so getInstance returns this
        // application from then on.
        instance = this;
        AppUtils.getInstance().init(this);
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, initializationStatus -> {
        });
    }
}
