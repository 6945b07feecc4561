/*
 * Wraps an untyped callback and source into a one-argument function whose behaviour is picked by
 * kind, casting callback, source and argument only at invocation.
 */
package app.compose.generated

import app.events.MarketingHeaderSecondaryButton
import ixnobex.MarketingHeaderViewData
import ixnobex.SecondaryButtonViewData
import app.slots2.DayViewData
import app.slots2.RenbenorState
import app.slots2.SlotsState

@Suppress("UNCHECKED_CAST")
class SecondaryButtonHandler(
    private val callback: Any,
    private val source: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        // Kind 0 reports a marketing header secondary button click, any other kind passes the day at the given index
        when (kind) {
            // For other kinds, the source must be a RenbenorState.Content whose slotsByDay is
            // SlotsState.Content, and the argument an index into its items; for example, argument
            // 2 passes the third item's date, and an index outside items throws.
            0 ->
                (callback as MarketingHeaderSecondaryButton).invoke(
                    (source as MarketingHeaderViewData).paragraphViewData.title.orEmpty(),
                    source.paragraphViewData.subtitle.orEmpty(),
                    argument as SecondaryButtonViewData,
                )
            else -> {
                (callback as (DayViewData) -> Unit).invoke(
                    (source as RenbenorState.Content)
                        .slotsByDay
                        .let { it as SlotsState.Content }
                        .items[argument as Int]
                        .date,
                )
            }
        }
    }
}
