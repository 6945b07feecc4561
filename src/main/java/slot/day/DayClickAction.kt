/*
 * Click callback object that passes the stored day's view data to onClick.
 */
package slot.day

import app.slots2.DaySlots
import app.slots2.DayViewData

public class DayClickAction(
    private val onClick: (DayViewData) -> Unit,
    private val dayData: DaySlots,
) : () -> Unit {
    override fun invoke() {
        onClick(dayData.day)
    }
}
