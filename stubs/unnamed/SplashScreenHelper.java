package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

// Stand-in for androidx core-splashscreen's SplashScreen (it cannot be built here): installing
// shows nothing; like the library, the keep-on-screen condition holds back the drawing of the
// activity's content until it turns false.
public final class SplashScreenHelper {

    private final Activity activity;

    private SplashScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public static SplashScreenHelper install(Activity activity) {
        return new SplashScreenHelper(activity);
    }

    public void setKeepOnScreenCondition(final KeepOnScreenCondition condition) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (condition.shouldKeepOnScreen()) {
                    return false;
                }
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }
}
