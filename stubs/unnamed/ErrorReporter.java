package unnamed;

import android.util.Log;

// Stand-in for crash reporting: what would be sent is written to the error log.
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "Recorded exception", throwable);
    }

    public void log(String message) {
        Log.e(TAG, message);
    }
}
