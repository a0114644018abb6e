package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the config server (the stand-in in stubs/), the launcher from
 * the manifest, then the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Waits until the splash moves on or shows the update dialog. */
    static SplashActivity settle(SplashActivity splash) throws Exception {
        // The config fetch runs on a background thread; its result comes back on the main looper.
        for (int i = 0; i < 100 && splash.showingSplash && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return splash;
    }

    @Test
    public void launcherOpensTheThemeScreenOnFirstLaunchAndTheGameLater() throws Exception {
        ConfigServer.start(Paths.get("stubs/config.json"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewTreeObserver content = splash.findViewById(android.R.id.content).getViewTreeObserver();
        // The splash holds back drawing (a pre-draw is cancelled) until the splash moves on.
        assertTrue(content.dispatchOnPreDraw());
        Intent next = shadowOf(settle(splash)).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromSplash", false));
        assertFalse(content.dispatchOnPreDraw());
        assertEquals(1, splash.prefs.getInt("ratingCount", 0));
        assertEquals("44", splash.prefs.getString("version", null));
        assertEquals("0", splash.prefs.getString("isForce", null));
        assertEquals("3", splash.prefs.getString("adFrequent", null));

        // A later launch opens the game, which deals an İhaleli round and opens the user's bid.
        ThemePrefs.saveSelectedTheme(splash, ThemePrefs.DEFAULT);
        next = shadowOf(settle(Robolectric.buildActivity(SplashActivity.class).setup().get())).getNextStartedActivity();
        ConfigServer.stop();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        IhaleliRoundTest.until(() -> IhaleliRoundTest.shown(game.kozCountDialogView));
        for (int s = 0; s < 4; s++) assertEquals(13, game.getGame().getSeat(s).getHandSize());
    }
}
