package unnamed;

// The executor ObjectCache hands to each CacheEntry; nothing is called on it.
public interface TaskRunner {
}
