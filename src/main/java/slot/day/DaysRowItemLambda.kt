package slot.day

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.slots2.DaySlots

class DaysRowItemLambda(
    val items: List<DaySlots>,
    val onDayClick: (DaySlots) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Index comes from LazyRow and must be within items.
        val item = items[index]

        DayItem(
            day = item.day,
            onDayClick = remember(onDayClick, item) { DayClickAction(onDayClick, item) },
            modifier = null
        )


    }

}
