/*
 * Keeps an activity's window content inside the system bars, not behind them.
 */
package app.common.core.helper

import android.app.Activity
import androidx.core.view.WindowCompat

object ActivityHelper {

    @JvmStatic
    fun setUp(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
    }
}
