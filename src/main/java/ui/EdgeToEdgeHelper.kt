package ui

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lets an activity's content draw behind the system bars. */
object EdgeToEdgeHelper {
    fun setUp(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
