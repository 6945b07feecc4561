/*
 * Turns a lazy-list index into an item key: the index is cast to Number, then keySelector reads
 * that item.
 */
package slot.day

import app.slots2.DayViewData

class IndexedItemKeyFunction(
    private val keySelector: (DayViewData) -> Any,
    private val items: List<DayViewData>,
) : (Any) -> Any {
    override fun invoke(index: Any): Any {
        return keySelector(items[(index as Number).toInt()])
    }
}
