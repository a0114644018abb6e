package unnamed;

import android.app.Activity;

// Stand-in for androidx core-splashscreen's SplashScreen (it cannot be built here): installing
// shows nothing; it keeps the keep-on-screen condition so it can be asked.
public final class SplashScreenHelper {

    private KeepOnScreenCondition condition;

    private SplashScreenHelper() {
    }

    public static SplashScreenHelper install(Activity activity) {
        return new SplashScreenHelper();
    }

    public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
        this.condition = condition;
    }

    public boolean isKeptOnScreen() {
        return condition != null && condition.shouldKeepOnScreen();
    }

    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }
}
