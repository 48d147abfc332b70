package com.mn.lovestatus;

import android.content.SharedPreferences;

import c.n.a;
import c.n.b_2;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;

import d.a.a.m;
import d.a.a.n;
import d.a.a.u;
import d.a.a.w.o;

public class ApplicationClass extends b_2 {
    private static ApplicationClass instance;
    private static n requestQueue;

    /**
     * Null until onCreate has run.
     */
    public static synchronized ApplicationClass getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(m<T> request, Object tag) {
        request.V(tag);
        u.b("Adding request to queue: %s", request.G());
        getRequestQueue().a(request);
    }

    /**
     * All settings share one private preferences file named after app_name. date defaults to 1 and
     * type to 0.
     */
    public int getDate() {
        return getSharedPreferences(getString(R.string.app_name), 0).getInt("date", 1);
    }

    /**
     * Created once per process from the application context, not an activity.
     */
    public n getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = o.a(getApplicationContext());
        }
        return requestQueue;
    }

    public Long getType() {
        return getSharedPreferences(getString(R.string.app_name), 0).getLong("type", 0);
    }

    public void setDate(int data) {
        SharedPreferences.Editor edit = getSharedPreferences(getString(R.string.app_name), 0).edit();
        edit.putInt("date", data);
        edit.apply();
    }

    /**
     * type must be non-null because it is unboxed for putLong.
     */
    public void setType(Long type) {
        SharedPreferences.Editor edit = getSharedPreferences(getString(R.string.app_name), 0).edit();
        edit.putLong("type", type);
        edit.apply();
    }

    @Override
    public void onCreate() {
        a.k(this);
        super.onCreate();
        // Set after super.onCreate; getInstance returns null before this line.
        instance = this;
        AppUtils.getInstance().init(this);
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, initializationStatus -> {
        });
    }
}
