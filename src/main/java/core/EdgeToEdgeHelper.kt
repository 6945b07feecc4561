/*
 * Turns on edge-to-edge drawing for an activity through the androidx activity helper.
 */
package core

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object EdgeToEdgeHelper {

    fun enable(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
