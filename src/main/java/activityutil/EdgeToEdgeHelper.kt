package activityutil

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Lets an activity's content draw behind the system bars, and tells whether a screen can still show views. */
object EdgeToEdgeHelper {

    fun setUp(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    /** The activity is neither finishing nor destroyed, so it may still change its views and show dialogs. */
    fun isActive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
