/*
 * Gives a Toolbar a back-arrow navigation icon and its content description, and routes taps on the
 * icon to the given listener.
 */
package app.helpers

import com.eldevex.albertheijn.R

import android.view.View
import androidx.appcompat.widget.Toolbar

fun Toolbar.setupNavigation(navigationOnClickListener: (View) -> Unit) {
    setNavigationIcon(R.drawable.baseline_arrow_back_24)
    setNavigationContentDescription(R.string.navigationContentDescription)
    setNavigationOnClickListener(navigationOnClickListener)
}
