package unnamed;

import android.util.Log;

/**
 * The game's debug log. Its switch is the debug switch of DebugSettings: off in a release build.
 */
public class DebugLog {

    public static final boolean enabled = DebugSettings.enabled;

    public static void log(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }
}
