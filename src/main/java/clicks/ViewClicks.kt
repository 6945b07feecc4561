package clicks

import android.view.View

/** Binds a click action to a view, ignoring a second tap within half a second. */
object ViewClicks {

    fun bind(view: View, action: () -> Unit) {
        common.ViewClicks.setOnClick(view) { action() }
    }
}
