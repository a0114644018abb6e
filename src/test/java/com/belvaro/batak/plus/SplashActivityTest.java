/*
 * Runs SplashActivity against ConfigServer and checks the two ways a start ends: a forced-update
 * dialog whose OK opens the store, or a switch to MainActivity. launch() builds the splash and
 * passes it to StartTest.settle. settle polls until the splash moves on or a dialog appears. The
 * server address reaches the app through the batak.config.url system property.
 */
package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // Launches the splash and waits until it moves on or shows the update dialog.
    private SplashActivity launch() throws Exception {
        return StartTest.settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void forcedUpdateShowsTheDialogWhoseOkOpensTheStore() throws Exception {
        Path json = Files.createTempFile("config", ".json");
        // The values are JSON strings, the form the splash stores back in preferences.
        Files.write(json, "{\"version\": \"45\", \"isForce\": \"1\", \"adFrequent\": \"2\"}".getBytes("UTF-8"));
        ConfigServer.start(json);
        SplashActivity splash = launch();
        // The server is stopped only after settle returns, because the fetch runs on a background
        // thread while settle polls.
        ConfigServer.stop();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // No screen is started while the non-cancelable dialog waits for OK.
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.findViewById(R.id.okButton).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belvaro.batak.plus", store.getDataString());

        // Without a store app OK opens the web listing.
        ConfigServer.start(json);
        splash = launch();
        ConfigServer.stop();
        // Applied after the splash has settled, so only the OK click sees a device without a store
        // app.
        RateDialogTest.withoutStoreApp();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertEquals(RateDialogTest.WEB_LISTING, shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void serverDownKeepsTheStoredConfigAndOpensTheGame() throws Exception {
        // Theme 1 and adFrequent 5 are stored as if from an earlier launch; with a theme saved,
        // the splash goes to the game instead of the theme screen.
        ThemePrefs.saveSelectedTheme(context, 1);
        context.getSharedPreferences("com.belvaro", Context.MODE_PRIVATE).edit().putString("adFrequent", "5").commit();
        // Starting and then stopping the server leaves batak.config.url pointing at a closed port,
        // so the fetch fails.
        ConfigServer.start(Paths.get("stubs/config.json"));
        ConfigServer.stop();
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The failed fetch left the stored adFrequent as it was.
        assertEquals("5", splash.prefs.getString("adFrequent", null));

        // A server that takes the connection and never answers is given up after 5 s.
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("batak.config.url", "http://127.0.0.1:" + stalled.getLocalPort() + "/batakConfigApi16.html");
            // settle runs twice here, once inside launch and once more. Each call sleeps at most
            // 100 × 50 ms = 5 s of real time, so the second call gives the 5 s timeout room to
            // fire.
            splash = StartTest.settle(launch());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
