/*
 * Keeps the splash screen up while fetching a small JSON config over HTTP, then routes to a
 * forced-update dialog, the theme chooser on first run, or `MainActivity`. `onCreate` starts
 * `ConfigTask`, whose background step stores "version", "isForce" and "adFrequent" in the
 * "com.belvaro" preferences. `onPostExecute`, on the main thread, reads them back and picks the
 * route. The system splash stays visible while `showingSplash` is true, and each route clears it
 * only after calling `finish`. `onCreate` also counts launches in "ratingCount".
 */
package com.belvaro.batak.plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SplashScreenHelper;

public class SplashActivity extends Activity {

    /**
     * Polled by the splash keep-on-screen condition; it is set to false only in the delayed
     * runnables that finish this activity.
     */
    public boolean showingSplash = true;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set up the splash screen to keep the system splash screen on
        // until our app's content is ready to be shown.
        SplashScreenHelper.install(this).setKeepOnScreenCondition(() -> showingSplash);

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Load helper variables
        prefs = SplashActivity.this.getSharedPreferences(
                "com.belvaro", Context.MODE_PRIVATE);
        // One editor is shared by `incrementRatingCount` and the background task; each `apply`
        // commits whatever has been put into it so far.
        prefsEditor = prefs.edit();

        // Get app config
        ConfigTask config = new ConfigTask();
        // A `batak.config.url` system property overrides the URL; otherwise the built-in default
        // is fetched. The task runs after `onCreate` returns, so the launch count below is applied
        // first.
        config.execute(System.getProperty("batak.config.url", "https://apps.example/batakConfigApi16.html"));

        // increment rating count
        incrementRatingCount();
    }

    /**
     * Reads the whole stream as UTF-8 in 4096-char chunks until `read` returns -1; an empty stream
     * yields "". The reader is not closed here, and the caller closes the underlying stream.
     */
    public static String readStream(InputStream is) throws IOException
    {
        char[] buf = new char[4096];
        Reader reader = new InputStreamReader(is, "UTF8");
        StringWriter writer = new StringWriter();
        while (true) {
            int n = reader.read(buf);
            if (-1 == n)
                break;
            writer.write(buf, 0, n);
        }
        return writer.toString();
    }

    public class ConfigTask extends AsyncTask<String, Void, Void> {

        @Override
        public Void doInBackground(String... urls) {
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(urls[0]);
                conn = (HttpURLConnection) url.openConnection();
                // Connecting and each read wait at most 5000 ms.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.connect();

                is = conn.getInputStream();
                String contentAsString = readStream(is);
                try {
                    JSONObject object  = new JSONObject(contentAsString);
                    // The casts need each value to be a JSON string. A numeric "version" such as 5
                    // throws `ClassCastException`, which the outer catch takes, so none of the
                    // three values is saved. A missing key throws `JSONException` from `get`.
                    String version = (String) object.get("version");
                    String isForced = (String) object.get("isForce");
                    String adFrequent = (String) object.get("adFrequent");
                    prefsEditor.putString("version", version);
                    prefsEditor.putString("isForce", isForced);
                    prefsEditor.putString("adFrequent", adFrequent);
                    // One `apply` after all three puts saves them together.
                    prefsEditor.apply();
                } catch (JSONException e) {
                }

            } catch (Exception e) {
            } finally {
                // Closes the stream before disconnecting; cleanup errors are ignored so
                // `onPostExecute` still runs.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // With no saved config, "isForce" reads as "", which never equals "1", so the app goes
            // straight to `navigateNext`.
            String requireForce = prefs.getString("isForce", "");
            String version = prefs.getString("version", "1");
            if(requireForce.equals("1")){
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    int versionCode = pInfo.versionCode;
                    // Example: saved version "42" against installed `versionCode` 40 shows the
                    // update dialog, while "40" or lower moves on. A non-numeric version such as
                    // "1.2" throws `NumberFormatException`, which also moves on.
                    if(Integer.parseInt(version) > versionCode){
                        showUpdateDialog();
                    } else {
                        navigateNext();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    navigateNext();
                } catch (NumberFormatException e) {
                    navigateNext();
                }
            } else {
                navigateNext();
            }
        }
    }

    /**
     * Waits 1000 ms, starts the next screen, then after another 400 ms finishes this activity and
     * drops the splash condition. `ThemeActivity` also receives `fromSplash=true`.
     */
    public void navigateNext(){
        if(ThemePrefs.shouldShowFirstTime(this)){
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run(){
                    Intent themeIntent = new Intent(SplashActivity.this, ThemeActivity.class);
                    themeIntent.putExtra("fromSplash", true);
                    startActivity(themeIntent);
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run(){
                            finish();
                            showingSplash = false;
                        }
                    }, 400);
                }
            }, 1000);
        } else {
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run(){
                    Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(mainIntent);
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run(){
                            finish();
                            showingSplash = false;
                        }
                    }, 400);
                }
            }, 1000);
        }
    }

    /**
     * Reads, increments and writes back; a missing key starts at 0, so the first launch stores 1.
     */
    public final void incrementRatingCount(){
        int ratingCount = prefs.getInt("ratingCount", 0);
        ratingCount ++;
        prefsEditor.putInt("ratingCount", ratingCount);
        prefsEditor.apply();
    }

    public void showUpdateDialog(){
        // This dialog's `onCreate` runs when `show` first creates it and forces a full-screen
        // layout there, on top of the attributes set below.
        final Dialog dialog = new Dialog(SplashActivity.this,R.style.Transparent2){
            @Override
            public void onCreate(final Bundle savedInstanceState){
                super.onCreate(savedInstanceState);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        };
        // Must be called before `setContentView` on the dialog, as with activities.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Together with `FLAG_DIM_BEHIND`, darkens the screen behind the popup to 60%.
        lp.dimAmount = 0.6f;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.popup);
        // Back presses and outside touches cannot dismiss the popup, so the OK button is the only
        // way out and the splash stays up until it is tapped.
        dialog.setCancelable(false);

        Button okButton = (Button) dialog.findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The `market:` scheme opens the store app's page for this package; when no
                    // activity handles it, the catch opens the same page over HTTPS.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.belvaro.batak.plus")));
                } catch (Exception ex) {
                    // no store app, fall back to the web page
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.belvaro.batak.plus")));
                }
                // Finishes 250 ms after opening the store. This route never continues to
                // `MainActivity`, so the app closes its splash and stays behind the store.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        finish();
                        showingSplash = false;
                    }
                }, 250);
            }
        });

        dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
