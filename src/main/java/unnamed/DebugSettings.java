/*
 * Holds a debug-device flag and a geography value, both fixed when Builder.build creates the
 * instance. The Builder starts with geography 0, an empty hash list and the flag unset.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzcm;
import com.google.android.gms.internal.consent_sdk.zzcu;

import java.util.ArrayList;
import java.util.List;

public class DebugSettings {
    public final boolean debugDevice;

    public final int debugGeography;

    public DebugSettings(boolean debugDevice, Builder builder) {
        this.debugDevice = debugDevice;
        this.debugGeography = Builder.getGeography(builder);
    }

    public boolean isDebugDevice() {
        return this.debugDevice;
    }

    public int getDebugGeography() {
        return this.debugGeography;
    }

    public static class Builder {
        public int geography;
        public final List testDeviceHashes;
        public final Context appContext;
        public boolean testDeviceFlag;

        public Builder(Context appContext) {
            this.testDeviceHashes = new ArrayList();

            this.geography = 0;
            // Keeps the application context rather than the one passed in.
            this.appContext = appContext.getApplicationContext();
        }

        public DebugSettings build() {
            // The checks are made in order and stop at the first true one, so zzcm.zza runs only
            // when zzcu.zza(true) is false.
            boolean isDebugDevice = zzcu.zza(true) || this.testDeviceHashes.contains(zzcm.zza(this.appContext)) || this.testDeviceFlag;
            return new DebugSettings(isDebugDevice, this);
        }

        public static int getGeography(Builder builder) {
            return builder.geography;
        }

    }
}
