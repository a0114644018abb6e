package unnamed;

import android.util.Log;

/**
 * The game's debug log. Its switch is the game's debug switch: off in a release build.
 */
public class DebugLog {

    public static final boolean enabled = false;

    public static void log(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }
}
