/*
 * Turns on edge-to-edge drawing for an activity; both methods do the same thing.
 */
package helpers

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object EdgeToEdgeHelper {

    fun setup(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    fun enableEdgeToEdge(activity: ComponentActivity) = setup(activity)
}
