/*
 * Watches device rotation and sets the activity's requested orientation to the matching portrait
 * or landscape mode when the reading is within 15 degrees of 0, 270, 180 or 90. The listener is
 * built on activityContext while the orientation is applied to context, and both must be an
 * AppCompatActivity or the casts throw.
 */
package app.player.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.appcompat.app.AppCompatActivity

class OrientationWatcher(internal val context: Context, activityContext: Context) : OrientationEventListener(activityContext as AppCompatActivity) {
    public override fun onOrientationChanged(orientation: Int) {
        if (OrientationWatcher.isNear(this, orientation, 0)) {
            (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (OrientationWatcher.isNear(this, orientation, 270)) {
            (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (OrientationWatcher.isNear(this, orientation, 180)) {
            (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else if (OrientationWatcher.isNear(this, orientation, 90)) {
            (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
    }

    companion object {
        // Both angles are shifted by 15 degrees so a target of 0 also matches readings just below 360.
        fun isNear(watcher: OrientationWatcher, orientation: Int, targetOrientation: Int): Boolean {
            // For example, orientation 355 gives 10 against 15 for target 0, a difference of 5, so
            // it counts as portrait. Orientation 30 gives 45 and matches no target, so the
            // orientation stays as it was.
            return ((Math.abs((targetOrientation + 15) % 360 - (orientation + 15) % 360)) < 15);
        }
    }
}
