/*
 * Builds DebugSettings from Builders whose fields are set directly and checks when isDebugDevice
 * is true. It is false for a plain builder, true with testDeviceFlag, and true when
 * testDeviceHashes holds this device's zzcm.zza hash. The geography set on the builder comes back
 * unchanged through getDebugGeography.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzcm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void debugDeviceOnlyByFlagOrListedHash() {
        DebugSettings.Builder plain = new DebugSettings.Builder(context);
        plain.geography = 2;
        DebugSettings settings = plain.build();
        assertFalse(settings.isDebugDevice());
        assertEquals(2, settings.getDebugGeography());

        DebugSettings.Builder flagged = new DebugSettings.Builder(context);
        flagged.testDeviceFlag = true;
        assertTrue(flagged.build().isDebugDevice());

        DebugSettings.Builder listed = new DebugSettings.Builder(context);
        // This device's own hash, so only the listed-hash path can make this builder a debug
        // device.
        listed.testDeviceHashes.add(zzcm.zza(context));
        assertTrue(listed.build().isDebugDevice());
    }
}
