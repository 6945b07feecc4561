/*
 * Packs two lambdas into one class chosen by kind, keeping their captured values untyped in first
 * and second. Kind 0 ignores its argument and returns a one-element list holding a bubbles lane,
 * built from the already mapped bubbles in first and the scroll and design settings of the lane
 * model in second. Any other kind treats its argument as the clicked filter and dispatches a
 * SelectFilter for the screen in first against the state in second.
 */
package mappers

import androidx.compose.runtime.MutableState
import filteractions.SelectFilter
import filteractions.dispatch
import filter.FilterViewData
import filters.FilterScreen
import app.menu.state.BubblesLaneDataModel
import app.home.lanes.BubblesLaneViewData

class RecipeListMapper(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any {
    override fun invoke(argument: Any?): Any {
        return when (kind) {
            // Wraps the already mapped bubbles into a single bubbles lane.
            0 -> {
                val laneModel = second as BubblesLaneDataModel
                listOf(
                    BubblesLaneViewData(
                        bubbles = first as ArrayList<*>,
                        scrollToPosition = laneModel.scrollToPosition,
                        scrollTimestamp = laneModel.scrollTimestamp,
                        showRectangularBubblesDesign = laneModel.showRectangularBubblesDesign
                    )
                )
            }
            // Handles a click on a filter.
            else -> {
                val filterViewData = argument as FilterViewData
                // The result of dispatch is invoked right away, so the selection is applied during
                // this click call.
                dispatch(second as MutableState<*>, SelectFilter(first as FilterScreen, filterViewData)).invoke()
                // Unit is returned explicitly so that the click branch still satisfies the
                // non-null Any result type.
                Unit
            }
        }
    }
}
