package unnamed;

import android.util.LruCache;

// A cache that holds at most the number of entries its constructor takes, dropping the least
// recently used one; android.util.LruCache does the work.
public class BoundedCache<K, V> extends LruCache<K, V> {

    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
