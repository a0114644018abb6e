package unnamed;

import android.content.Context;

// One entry of ObjectCache, made for one key. No member of it is called, so it keeps nothing.
public class CacheEntry {

    public CacheEntry(Context context, TaskRunner taskRunner, String key) {
    }
}
