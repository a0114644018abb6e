package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RemoteConfigManager;

/**
 * The application Robolectric creates from the manifest, as Android does at app start.
 */
@RunWith(RobolectricTestRunner.class)
public class BatakAppTest {

    @Test
    public void startSetsUpTrackerAndRemoteConfigDefaults() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BatakApp);
        assertEquals("300", BatakApp.tracker.get("ga_sessionTimeout"));
        assertEquals("1", RemoteConfigManager.getInstance().getString("adFrequent"));
    }
}
