package unnamed;

// The callback types that androidx.room.f (Callback) and its companion f.a (CallbackHolder)
// implement. The callers call no member on them.
public final class DatabaseCallbacks {

    private DatabaseCallbacks() {
    }

    public interface Callback {
    }

    public interface CallbackHolder {
    }
}
