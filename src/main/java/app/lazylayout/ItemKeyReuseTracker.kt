package app.lazylayout

import i1.s0_2

/**
 * A slot reuse policy that allows reuse of items based on their content type.
 * @param itemProvider A factory to provide items and their associated content type.
 */
internal class ItemKeyReuseTracker(
    private val itemProvider: ItemContentFactory
) : s0_2 {
    
    private val keyCounts = LinkedHashMap<Any?, Int>()
    
    /**
     * Keeps at most defaultMaxItemsToRetain (7) slots per content type; with nine slots of one
     * type, the last two in iteration order are removed.
     */
    override fun a(slotIds: s0_2.a_2) {
        keyCounts.clear()
        slotIds.a.iterator().apply {
            while (hasNext()) {
                val contentType = itemProvider.getContentType(next())
                val slotsPerContentType = keyCounts.getOrElse(contentType, { 0 })
                if (slotsPerContentType == defaultMaxItemsToRetain) {
                    remove()
                } else {
                    keyCounts[contentType] = slotsPerContentType + 1
                }
            }
        }
    }
    
    /**
     * Slots are reusable for each other only when their content types are equal, including both
     * null.
     */
    override fun b(slotId: Any?, nextSlotId: Any?): Boolean {
        return itemProvider.getContentType(slotId) == itemProvider.getContentType(nextSlotId)
    }
}

internal const val defaultMaxItemsToRetain: Int = 7
