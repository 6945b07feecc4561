/*
 * Retries applyInsets for one fragment view at the next layout of the view it listens to; it
 * removes itself first, so each listener fires only once.
 */
package app.fragment.insets

import android.view.View
import androidx.fragment.app.Fragment

class PendingInsetsListener(
    val insets: WindowInsetsController,
    val fragment: Fragment,
    val view: View,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        insets.applyInsets(fragment, view)
    }
}
