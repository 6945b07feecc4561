/*
 * Runs one of four actions on its argument, picked by an integer kind: store a size in state,
 * shift a graphics layer by pager position, reset a repository and post an event, or pass a
 * selected filter to a view model.
 */
package app.scratch

import android.view.View
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.core.MockServerDialog
import app.core.MockServerViewModel
import filter.FilterViewData

private class KindActionLambda(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind other than 0, 1 or 2 takes the filter branch, so an unexpected kind fails on the
     * casts there.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (target as MutableState<Size>).value = p1 as Size }
        // Shifts left by a fifth of the page offset fraction; an offset of 0.5 gives translationX
        // -0.1.
        1 -> { (p1 as GraphicsLayerScope).translationX = -((target as PagerState).currentPageOffsetFraction * 0.2f) }
        // The view argument is only cast and never used; the repository reset happens before the
        // event is posted.
        2 -> { p1 as View; val value: MockServerViewModel = (target as MockServerDialog).viewModel.value; value.tripRepository.reset(); value.unitEvents.post(Unit); Unit }
        else -> { val filter = p1 as FilterViewData; (target as CheckoutViewModel).onFilterSelected(filter.rawValue, filter.groupId) }
    }
}
