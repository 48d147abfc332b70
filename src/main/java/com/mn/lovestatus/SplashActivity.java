/*
 * Shows the splash layout for three seconds and then replaces itself with MainActivity. When the
 * network is available and the stored day of month differs from today, it first stores today's day
 * and then reads the ad network type from the Firestore collection AdNetwork into the application
 * preferences. In that case the delay starts only once the query completes. DelayTask sleeps on a
 * background thread and opens MainActivity from onPostExecute on the main thread.
 */
package com.mn.lovestatus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;

import java.util.Calendar;
import java.util.TimeZone;

public class SplashActivity extends AppCompatActivity {
    private Calendar calendar;
    /**
     * Length of the wait for DelayTask; each task's constructor overwrites it, and every caller
     * here passes 3000.
     */
    private long delayMillis = 3000;
    private FirebaseFirestore firestore = null;
    private AppUtils appUtils;

    /**
     * Each path through onCreate ends in one DelayTask, started either directly or when the
     * Firestore query completes.
     */
    public class DelayTask extends AsyncTask<Void, Void, Void> {
        DelayTask(long delay) {
            SplashActivity.this.delayMillis = delay;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interrupt ends the wait early and is treated like a normal finish.
                Thread.sleep(SplashActivity.this.delayMillis);
                return null;
            } catch (InterruptedException e) {
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // finish removes the splash, so pressing Back in MainActivity does not return to
                // it.
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            } catch (Exception e) {
                AppUtils.getInstance().logError(e);
            }
        }
    }

    public void fetchAdNetwork() {
        // Each document's type overwrites the stored one. One DelayTask follows the query, so an
        // empty or failed query keeps the old type and still moves on after 3 s.
        this.firestore.collection("AdNetwork").get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                for (QueryDocumentSnapshot adTypeData : task.getResult()) {
                    // Firestore returns integer fields as Long, which matches this cast; the value
                    // goes straight to setType.
                    Long type = (Long) adTypeData.getData().get("type");
                    ApplicationClass.getInstance().setType(type);
                }
            }
            new DelayTask(3000).execute();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.appUtils = AppUtils.getInstance();
        this.firestore = FirebaseFirestore.getInstance();
        this.calendar = Calendar.getInstance(TimeZone.getDefault());
        // The stored date defaults to 1, so a first launch on the 1st of a month skips the fetch.
        // Likewise, a launch on the 5th finds a match and skips the fetch when the last fetch was
        // on the 5th of an earlier month.
        int day = this.calendar.get(Calendar.DAY_OF_MONTH);
        // The ad network setting is refetched only when the day of month changes.
        if (this.appUtils.isNetworkAvailable(this, true)) {
            if (ApplicationClass.getInstance().getDate() == day) {
                new DelayTask(3000).execute();
                return;
            }
            // The day is stored before the query runs, so a failed query is not retried until the
            // day of month changes.
            ApplicationClass.getInstance().setDate(day);
            fetchAdNetwork();
            return;
        }
        // Without a network nothing is fetched, and the stored date stays as it is.
        new DelayTask(3000).execute();
    }
}
