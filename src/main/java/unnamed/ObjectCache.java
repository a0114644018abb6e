/*
 * Keeps one CacheEntry per key, built on first request with the shared context and task runner.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {

    public final Context context;
    public final TaskRunner taskExecutor;
    public final Map<String, CacheEntry> cacheMap = new HashMap<>();

    public ObjectCache(Context context, TaskRunner taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }

    public CacheEntry createEntry(String cacheKey) {
        return new CacheEntry(context, taskExecutor, cacheKey);
    }

    /**
     * Synchronized, so concurrent callers with the same key receive the same entry. Entries are
     * never removed here.
     */
    public synchronized CacheEntry getOrCreate(String cacheKey) {
        if (!cacheMap.containsKey(cacheKey)) {
            cacheMap.put(cacheKey, createEntry(cacheKey));
        }
        return cacheMap.get(cacheKey);
    }
}
