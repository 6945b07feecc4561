package impressiontracking

import android.view.View

/** A bound view that `ViewableImpressionDetector` watches, with its item's position in the list. */
data class TrackedView(val view: View, val position: Int)
