package common

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore a second tap within half a second, so a double tap opens nothing
 * twice.
 */
object ViewClicks {
    private const val MIN_INTERVAL_MS = 500L

    fun setOnClick(view: View, listener: View.OnClickListener) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= MIN_INTERVAL_MS) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
