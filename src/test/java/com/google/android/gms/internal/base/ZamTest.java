/*
 * Checks the size bound of zam: after eleven puts with keys 0 to 10 it holds ten entries, with the
 * first key gone and the last one kept.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZamTest {

    @Test
    @SuppressWarnings("unchecked")
    public void holdsAtMostTenEntries() {
        zam cache = new zam();
        for (int i = 0; i < 11; i++) {
            // The eleventh put, key 10, pushes out key 0, the oldest entry.
            cache.put(i, "v" + i);
        }

        assertEquals(10, cache.size());
        assertNull(cache.get(0));
        assertEquals("v10", cache.get(10));
    }
}
