package logging;

import android.util.Log;

/**
 * Error logging for the indoor-positioning SDK: the message and the code joined, under the tag.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logError(String message, int code, String tag) {
        Log.e(tag, message + code);
    }
}
