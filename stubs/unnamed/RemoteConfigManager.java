package unnamed;

import com.google.android.gms.tasks.Task;

// Stand-in for Firebase Remote Config: settings and defaults (the app's XML) are taken and not
// read; a fetch reaches no server, finds nothing new and completes.
public final class RemoteConfigManager {

    private static RemoteConfigManager instance;

    private RemoteConfigManager() {
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
    }

    public void setDefaults(int xmlResId) {
    }

    public Task fetchConfig() {
        return new Task(true);
    }
}
