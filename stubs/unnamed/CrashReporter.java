package unnamed;

// Another name of ErrorReporter (crash reporting stand-in): CrashReporter.getInstance() is
// ErrorReporter's one instance.
public final class CrashReporter extends ErrorReporter {

    private CrashReporter() {
    }
}
