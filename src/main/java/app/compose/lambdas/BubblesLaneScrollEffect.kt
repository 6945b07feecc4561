package app.compose.lambdas

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import app.home.lanes.BubblesLaneViewData
import kotlinx.coroutines.CoroutineScope

/**
 * Smoothly scrolls a bubble carousel to the lane's selected bubble. No-op while the
 * lane's scroll timestamp matches [lane]; otherwise animates to
 * `(startOffset + endOffset) * scrollToPosition - laneWidth + average(startOffset, endOffset)`
 * and reports the lane's scroll timestamp back through [onDataScrolled].
 */
public class BubblesLaneScrollEffect(
    private val label: BubblesLaneViewData,
    private val lane: Long,
    private val startOffset: Int,
    private val endOffset: Int,
    private val scrollState: ScrollState,
    private val onDataScrolled: (Long) -> Unit,
    private val itemSizeState: MutableIntState,
) {
    public suspend fun invoke(scope: CoroutineScope) {
        // Skips the scroll when the lane's scroll timestamp equals the last one reported, so a
        // recomposition does not animate again.
        if (label.scrollTimestamp == lane) return
        // The whole-pixel average is added back, so with 100 and 12 and index 3 under a width of
        // 300: 112*3 - 300 + 56 = 92.
        val targetPosition = (startOffset + endOffset) * label.scrollToPosition - itemSizeState.intValue +
            (startOffset * 0.5f + endOffset * 0.5f).toInt()
        scrollState.animateScrollTo(targetPosition)
        // Reported only after the animation finishes, so a cancelled effect never records the
        // position.
        onDataScrolled(label.scrollTimestamp)
    }
}
