/*
 * Starts app-wide services once per process: analytics with its tracker, the mobile ads SDK, and
 * remote configuration. `onCreate` runs these in two separate try blocks, so a failure in
 * analytics or ads setup still lets remote config be set up. Every caught exception goes to the
 * error reporter instead of crashing startup. The tracker and analytics live in static fields
 * shared across the process. `getTracker` relies on analytics already being assigned, which
 * `onCreate` ensures by calling it right after `getInstance`.
 */
package com.belvaro.batak.plus;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import unnamed.ErrorReporter;
import unnamed.RemoteConfigManager;
import unnamed.RemoteConfigSettings;

public class BatakApp extends MultiDexApplication{

    public static Tracker tracker;
    public static GoogleAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();

        try{
            analytics = GoogleAnalytics.getInstance(this);
            // Called here so the tracker exists before any screen asks for it; analytics must be
            // assigned on the line above or `newTracker` would hit a null.
            getTracker();
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }catch (Exception e){ErrorReporter.getInstance().recordException(e);}


        // Set remote config
        try{
            // 6 * (60 * 60) = 21600 seconds, a six-hour minimum interval between config fetches.
            RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(6 * (60 * 60))
                    .build();
            RemoteConfigManager.getInstance().setConfigSettings(configSettings);

            // Settings and defaults are applied before `fetchRemoteConfig`, so the fetch runs
            // under the six-hour interval just configured.
            RemoteConfigManager.getInstance().setDefaults(R.xml.remote_config_defaults);

            fetchRemoteConfig();
        }catch (Exception e){ErrorReporter.getInstance().recordException(e);}

    }

    public final void fetchRemoteConfig(){
        try {
            // The fetch completes asynchronously. The listener runs later and only reports
            // exceptions thrown while inspecting the task.
            RemoteConfigManager.getInstance().fetchConfig()
                    .addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            try{
                                task.isSuccessful();
                            }catch (Exception e){ErrorReporter.getInstance().recordException(e);}
                        }
                    });
        } catch (Exception e){ErrorReporter.getInstance().recordException(e);}
    }




    /**
     * Creates the tracker from the `global_tracker` XML on first call and returns the same
     * instance afterwards. It is synchronized so two threads racing on the first call cannot
     * create two trackers.
     */
    synchronized public Tracker getTracker() {
        if(tracker == null){
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

}
