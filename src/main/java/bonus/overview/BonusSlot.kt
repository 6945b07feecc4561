/*
 * Marks where bonus slots go, either after a category position or before a lane position, and
 * provides fixed default sets of them.
 */
package bonus.overview

interface BonusSlot {
    data class AllBonusSlot(val afterCategoryPosition: Int) : BonusSlot
    data class HighlightedBonusSlot(val beforeLanePosition: Int = 0) : BonusSlot

    companion object BonusSlots {
        val highlightedSlots = setOf(HighlightedBonusSlot())
        /**
         * Two slots, placed after category positions 1 and 3.
         */
        val allSlots = setOf(AllBonusSlot(afterCategoryPosition = 1), AllBonusSlot(afterCategoryPosition = 3))
    }
}
