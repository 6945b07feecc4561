/*
 * Calls getSafeInsetBottom on the given cutout and discards the value.
 */
package app.ads.webview;

import android.view.DisplayCutout;

public final class DisplayCutoutHelper {
    public static void readSafeInsetBottom(DisplayCutout cutout) {
        cutout.getSafeInsetBottom();
    }
}
