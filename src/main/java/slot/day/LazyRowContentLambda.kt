package slot.day

import androidx.compose.foundation.lazy.LazyListScope
import app.slots2.DayViewData
import app.basket.ui.DispatchFunction

public class LazyRowContentLambda(
    private val days: List<DayViewData>,
    private val itemContent: (DayViewData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys come from each day through DispatchFunction(3); contentType is always null, so all
        // items share one type.
        scope.items(
            count = days.size,
            key = IndexedItemKeyFunction(DispatchFunction(3), days),
            contentType = IndexedItemTypeFunction(days, NullKeyFunction),
            itemContent = DaysRowItemLambda(days, itemContent),
        )
    }
}
