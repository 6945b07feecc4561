/*
 * Returns a new, empty WindowInsets.Builder on each call.
 */
package platform.bridge;

import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
