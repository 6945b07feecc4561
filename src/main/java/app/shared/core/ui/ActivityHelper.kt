/*
 * Makes each created activity's window content fit inside the system bars.
 */
package app.shared.core.ui

import android.app.Activity
import androidx.core.view.WindowCompat

object ActivityHelper {
    @JvmStatic
    fun onActivityCreated(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
    }
}
