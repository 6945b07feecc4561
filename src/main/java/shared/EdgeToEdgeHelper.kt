package shared

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object EdgeToEdgeHelper {
    /** Draws the activity behind the system bars. */
    fun enable(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
