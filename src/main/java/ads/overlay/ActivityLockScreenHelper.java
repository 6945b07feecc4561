/*
 * Lets the given activity's window show above the lock screen.
 */
package ads.overlay;

import android.app.Activity;

public final class ActivityLockScreenHelper {

    public static void showOverLockScreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
