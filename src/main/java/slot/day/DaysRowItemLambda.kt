/*
 * Builds one day item of the row for a list index and passes it a click action tied to that day's
 * slots.
 */
package slot.day

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.slots2.DaySlots
import app.slots2.DayViewData

class DaysRowItemLambda(
    val items: List<DaySlots>,
    val onDayClick: (DayViewData) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within items.
        val item = items[index]

        // The click action is remembered and rebuilt only when the listener or the item changes.
        DayItem(
            viewData = item.day,
            onClickListener = remember(onDayClick, item) { DayClickAction(onDayClick, item) },
        )


    }

}
