/*
 * Starts the real application under Robolectric with MobileAds.initialize replaced by a shadow
 * that throws, then checks that startup still completed and that the exception went to the log
 * instead of escaping.
 */
package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * The application Robolectric creates from the manifest, as Android does at app start, with the
 * ads initialisation failing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BatakAppTest.FailingMobileAds.class, instrumentedPackages = "com.google.android.gms.ads")
public class BatakAppTest {

    @Implements(MobileAds.class)
    public static class FailingMobileAds {
        @Implementation
        protected static void initialize(Context context, OnInitializationCompleteListener listener) {
            throw new IllegalStateException("ads down");
        }
    }

    @Test
    public void startReportsAFailureToTheCrashReporterInsteadOfThrowing() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BatakApp);
        assertNotNull(BatakApp.tracker);
        // ShadowLog keeps every android.util.Log call, and exactly one entry under the
        // "ErrorReporter" tag must carry the exception thrown by the shadow.
        List<ShadowLog.LogItem> reported = ShadowLog.getLogsForTag("ErrorReporter");
        assertEquals(1, reported.size());
        assertEquals("ads down", reported.get(0).throwable.getMessage());
    }
}
