package ui

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * Lets the activity's content draw behind the status and navigation bars.
 */
fun configureWindow(activity: ComponentActivity) {
    activity.enableEdgeToEdge()
}
