package np

import android.app.Activity
import androidx.lifecycle.Observer

/** Closes the activity on each close event. */
class NavigationObserver(private val activity: Activity) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        activity.finish()
    }
}
