package com.google.android.gms.internal.consent_sdk;

import android.os.Build;

// Stand-in for the consent SDK's emulator check: when asked to check, says whether the build
// looks like an emulator's.
public final class zzcu {

    private zzcu() {
    }

    public static boolean zza(boolean check) {
        return check && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("sdk") || Build.MODEL.contains("Emulator"));
    }
}
