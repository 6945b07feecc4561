/*
 * True when the current page has no true visibility flag and amountOf gives it a positive value;
 * both are read again at each call.
 */
package bubbles

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateMap

class PositiveQuantityCheck(
    private val visibility: SnapshotStateMap<Int, Boolean>,
    private val pagerState: PagerState,
    private val amountOf: (page: Int) -> Float
) : () -> Boolean {
    override fun invoke(): Boolean =
        visibility[pagerState.currentPage] != true && amountOf(pagerState.currentPage) > 0f
}
