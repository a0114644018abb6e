/*
 * Stores an Intent in a Bundle and reads it back through BundleUtils.getParcelable with its class
 * given, checking that the action survives the round trip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleUtilsTest {

    @Test
    public void readsTypedParcelableBack() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent", new Intent("batak.TEST"));

        // The class argument gives a typed result, so the returned Intent needs no cast.
        Intent intent = BundleUtils.getParcelable(bundle, "intent", Intent.class);

        assertEquals("batak.TEST", intent.getAction());
    }
}
