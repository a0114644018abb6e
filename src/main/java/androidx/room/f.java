/*
 * Declares an abstract callback type whose single static holder `p` is created at class load
 * through a marker constructor that only delegates to the no-argument one.
 */
package androidx.room;

import unnamed.DatabaseCallbacks;
import unnamed.DefaultConstructorMarker;

public abstract class f implements DatabaseCallbacks.Callback {
    public static final f.a p = new f.a((DefaultConstructorMarker) null);

    public static final class a implements DatabaseCallbacks.CallbackHolder {
        public a() {
        }

        public a(DefaultConstructorMarker marker) {
            this();
        }
    }
}
