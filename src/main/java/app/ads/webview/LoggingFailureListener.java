/*
 * A shared, stateless failure listener that only writes the error message to the Android error
 * log; failures routed to it by ConsentTask are reported nowhere else.
 */
package app.ads.webview;

import android.util.Log;

import ump.FormError;
import ump.FormLoadFailureListener;

public final class LoggingFailureListener implements FormLoadFailureListener {
    public static final LoggingFailureListener INSTANCE = new LoggingFailureListener();

    public LoggingFailureListener() {
    }

    @Override
    public void onFormLoadFailure(FormError error) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.message);
    }
}
