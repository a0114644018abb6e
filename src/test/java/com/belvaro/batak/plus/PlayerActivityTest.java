/*
 * Drives PlayerActivity through its three name fields and its save image under Robolectric, then
 * checks the "com.belvaro" preferences, the latest toast and whether the screen finishes. Each
 * test starts a fresh activity through start(). save() then fills the west, north and east fields,
 * clicks, and advances the main looper before the assertions run.
 */
package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
// A plain Application: BatakApp's ads and analytics setup plays no part here.
@Config(application = Application.class)
public class PlayerActivityTest {

    private PlayerActivity start() {
        return Robolectric.buildActivity(PlayerActivity.class).setup().get();
    }

    private void save(PlayerActivity activity, String west, String north, String east) {
        ((EditText) activity.findViewById(R.id.editText1)).setText(west);
        ((EditText) activity.findViewById(R.id.editText2)).setText(north);
        ((EditText) activity.findViewById(R.id.editText3)).setText(east);
        activity.findViewById(R.id.imageView1).performClick();
        // Runs the main-looper tasks due within the next 300 ms, so work the click posts with a
        // delay up to that has taken effect before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private SharedPreferences prefs(PlayerActivity activity) {
        // The same file and mode the app is expected to write; a name stored elsewhere would make
        // every getString below return its null default.
        return activity.getSharedPreferences("com.belvaro", Context.MODE_PRIVATE);
    }

    @Test
    public void savesNamesAndFinishes() {
        PlayerActivity activity = start();
        save(activity, "Ali", "Veli", "Ayşe");

        assertEquals("Ali", prefs(activity).getString("west", null));
        assertEquals("Veli", prefs(activity).getString("north", null));
        assertEquals("Ayşe", prefs(activity).getString("east", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesEmptyAndTooLongNames() {
        PlayerActivity activity = start();

        // An empty west name is refused with the empty-name toast.
        save(activity, "", "Veli", "Ayşe");
        assertEquals("Oyuncu ismi boş olamaz!", ShadowToast.getTextOfLatestToast());

        // Eleven characters, one past the limit of 10 named in the message, gives the length
        // toast; this is the second save on the same, still open activity.
        save(activity, "Abcdefghijk", "Veli", "Ayşe");
        assertEquals("Oyuncu ismi 10 haneden fazla olamaz!", ShadowToast.getTextOfLatestToast());

        // Neither refused save wrote west, and the screen stays open.
        assertFalse(prefs(activity).contains("west"));
        assertFalse(activity.isFinishing());
    }
}
