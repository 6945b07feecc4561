package common

import android.app.Activity
import androidx.activity.ComponentActivity

/** The host layout of a web screen: drawn edge to edge, and ready for its content once set up. */
object ApplicationComponent {

    fun setHostLayout(activity: ComponentActivity) = EdgeToEdgeHelper.setUp(activity)

    fun isAvailable(activity: Activity): Boolean = EdgeToEdgeHelper.isEnabled(activity)
}
