package app.ui.click

import android.view.View

/**
 * Extends the View class to provide a convenient `setOnItemClickListener` extension function.
 *
 * This uses a clickListener callback, and ensures that it is not called too
 * frequently (at most once every 500 milliseconds), preventing accidental double-clicks
 * or excessive event firing.  The callback receives the View that was clicked
 * as a parameter.
 */
fun View.setOnItemClickListener(clickListener: (View) -> Unit) {
    // Each call creates a new listener with its own throttle state, replacing any previous click
    // listener.
    setOnClickListener(object : ThrottledClickListener() {
        override fun onThrottledClick(v: View) {
            clickListener(v)
        }
    })
}
