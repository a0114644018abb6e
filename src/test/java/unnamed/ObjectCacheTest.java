/*
 * Checks that ObjectCache.getOrCreate gives one CacheEntry per key: the same object for a repeated
 * key and a different one for another key.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectCacheTest {

    @Test
    public void givesOneEntryPerKey() {
        // An empty TaskRunner subclass is enough, since these checks never depend on what it runs.
        ObjectCache cache = new ObjectCache(RuntimeEnvironment.getApplication(), new TaskRunner() { });

        CacheEntry first = cache.getOrCreate("a");

        assertNotNull(first);
        assertSame(first, cache.getOrCreate("a"));
        assertNotSame(first, cache.getOrCreate("b"));
    }
}
