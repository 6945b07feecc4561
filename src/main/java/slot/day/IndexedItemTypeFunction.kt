/*
 * Turns a lazy-list index into a content type: the index is cast to Number, then
 * contentTypeSelector reads that item.
 */
package slot.day

import app.slots2.DayViewData

public class IndexedItemTypeFunction(
    private val items: List<DayViewData>,
    private val contentTypeSelector: (DayViewData) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return contentTypeSelector(items[(index as Number).toInt()])
    }
}
