package common

import android.app.Activity
import androidx.core.view.WindowCompat

/** Sets up a full-screen activity's window: its content is laid out inside the system bars. */
object ActivityWindow {
    fun configure(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
    }
}
