package slot.day

import androidx.compose.foundation.lazy.LazyListScope
import app.slots2.DaySlots
import app.slots2.DayViewData

public class LazyRowContentLambda(
    private val days: List<DaySlots>,
    private val itemContent: (DayViewData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys are the days' dates (DispatchFunction kind 3, built in place); contentType is always
        // null, so all items share one type.
        val row = DaysRowItemLambda(days, itemContent)
        scope.items(
            count = days.size,
            key = IndexedItemKeyFunction({ it.date }, days.map { it.day }),
            contentType = IndexedItemTypeFunction(days.map { it.day }, NullKeyFunction),
            itemContent = { index -> with(row) { invoke(index) } },
        )
    }
}
