package unnamed;

// The marker type of the extra argument of a synthetic constructor, such as androidx.room.f.a's;
// it is never made, callers pass null.
public final class DefaultConstructorMarker {

    private DefaultConstructorMarker() {
    }
}
