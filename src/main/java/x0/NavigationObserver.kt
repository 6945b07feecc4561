/*
 * Starts every intent the observed value emits from the given activity.
 */
package x0

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer

class NavigationObserver(private val activity: Activity) : Observer<Intent> {

    override fun onChanged(value: Intent) {
        activity.startActivity(value)
    }
}
