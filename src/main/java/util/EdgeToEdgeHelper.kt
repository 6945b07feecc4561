package util

import androidx.activity.ComponentActivity
import ui.configureWindow

/** Lets an activity's content draw behind the system bars. */
object EdgeToEdgeHelper {
    fun enable(activity: ComponentActivity) = configureWindow(activity)
}
