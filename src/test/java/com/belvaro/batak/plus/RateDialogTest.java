/*
 * Checks when MainActivity shows its rate dialog, driven by the ratingCount preference, and what
 * its close and rate buttons do. launch() writes the count, then builds and returns a set-up
 * activity; infoDialog is null when no dialog was made. withoutStoreApp() sets up a device on
 * which only a browser resolves the web listing. SplashActivityTest also uses it.
 */
package com.belvaro.batak.plus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rate dialog on the game screen, against the launch count the splash keeps. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);

    MainActivity launch(int ratingCount) {
        prefs.edit().putInt("ratingCount", ratingCount).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shownFromTheThresholdAndClosingMovesIt80Further() {
        // 19 is below the threshold and 20 reaches it; closing stores normalShowCount as 20 + 80 =
        // 100, so 99 shows nothing and 100 shows the dialog again.
        assertNull(launch(19).infoDialog);
        MainActivity a = launch(20);
        assertTrue(a.infoDialog.isShowing());
        a.infoDialog.findViewById(R.id.closeButton).performClick();
        assertFalse(a.infoDialog.isShowing());
        assertEquals(100, prefs.getInt("normalShowCount", 0));
        // Each launch builds a new activity over the same preferences, so the raised threshold
        // carries over.
        assertNull(launch(99).infoDialog);
        assertTrue(launch(100).infoDialog.isShowing());
    }

    @Test
    public void ratingTurnsItOffForGoodAndOpensTheStoreListing() {
        MainActivity a = launch(20);
        // Rating hides the dialog and starts a view intent on this package's market URI.
        a.infoDialog.findViewById(R.id.rateButton).performClick();
        assertFalse(a.infoDialog.isShowing());
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belvaro.batak.plus", store.getDataString());
        // Once the user has rated, even a count far past every threshold shows nothing.
        assertNull(launch(500).infoDialog);
    }

    static final String WEB_LISTING = "https://play.google.com/store/apps/details?id=com.belvaro.batak.plus";

    /** A device with a browser and no store app: nothing else opens a view intent. */
    static void withoutStoreApp() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, as on a device. Only the web listing below is registered, so
        // the market URI fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LISTING)), browser);
    }

    @Test
    public void withoutAStoreAppRatingOpensTheWebListing() {
        MainActivity a = launch(20);
        // Called after launch, so the missing store matters only at the click, not while the
        // activity is built.
        withoutStoreApp();
        a.infoDialog.findViewById(R.id.rateButton).performClick();
        assertEquals(WEB_LISTING, shadowOf(a).getNextStartedActivity().getDataString());
    }
}
