package impression

import androidx.recyclerview.widget.RecyclerView
import app.swipe.ItemRelativePosition

/**
 * Tracks the impressions of the items a [recyclerView] binds: each item is reported to [onImpression] once, the
 * first time it is tracked, with its position data.
 */
class RecyclerBinding<T : Any>(
    val recyclerView: RecyclerView,
    private val onImpression: (ItemRelativePosition, T) -> Unit,
) {
    private val reported = HashSet<T>()

    fun track(item: T, position: Int, impressionData: ItemRelativePosition) {
        if (reported.add(item)) onImpression(impressionData, item)
    }
}
