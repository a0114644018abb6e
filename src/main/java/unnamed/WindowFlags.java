package unnamed;

import android.view.WindowManager;

/**
 * Window attributes that exist only on newer API levels.
 */
public class WindowFlags {

    /**
     * Sets how the window lays out around a display cutout (API 28 and up).
     */
    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
