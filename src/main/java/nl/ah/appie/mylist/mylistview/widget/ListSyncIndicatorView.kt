package nl.ah.appie.mylist.mylistview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class ListSyncIndicatorView(
    context: Context,
    attrs: AttributeSet?,
) : ProgressBar(context, attrs, 0) {

    /**
     * hidePending is true while hideRunnable is posted and not yet run or removed.
     */
    var hidePending: Boolean = false
    var visibleRequested: Boolean = false
    var shownSinceMillis: Long = -1L
    val hideRunnable = Runnable {
        visibleRequested = false
        visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // there is an edge-case where we may have an update posted, when view is detached
        removeCallbacks(hideRunnable)
        hidePending = false
    }
}
