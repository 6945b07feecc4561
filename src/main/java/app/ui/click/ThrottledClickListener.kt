package app.ui.click

import com.dynatrace.android.callback.Callback
import android.view.View

/**
 * An abstract OnClickListener that implements a time-based "throttling" mechanism to prevent
 * rapid, successive clicks from triggering the underlying action multiple times.
 *
 * Subclasses must implement the [onThrottledClick] method to define the action to perform
 * when a valid click is detected.
 */
abstract class ThrottledClickListener : View.OnClickListener {
    /**
     * Starting at zero lets the first click always pass.
     */
    private var lastClickTime: Long = 0
    /**
     * A click exactly 500 ms after the last accepted one is still rejected, since the check is
     * strict.
     */
    private val intervalMillis: Long = 500 // Minimum interval between clicks in milliseconds

    final override fun onClick(v: View) {
        // Paired with the call in finally so it runs on every click, throttled or not.
        Callback.onClick_ENTER(v)
        try {
            val currentTime = System.currentTimeMillis()
            // Only accepted clicks reset the timer; rejected ones do not extend the window.
            if (lastClickTime + intervalMillis < currentTime) {
                lastClickTime = currentTime
                onThrottledClick(v)
            }
        } finally {
            Callback.onClick_EXIT()
        }
    }

    /**
     * This function will be called after the click has passed the throttling check.
     * Implement the action that needs to be performed here.
     */
    abstract fun onThrottledClick(v: View)
}
