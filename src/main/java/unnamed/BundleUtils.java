/*
 * Reads a typed Parcelable from a Bundle by key and expected class.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleUtils {

    public static <T> T getParcelable(Bundle bundle, String key, Class<T> klass) {
        return bundle.getParcelable(key, klass);
    }
}
