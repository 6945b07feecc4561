package app.checkout.analytics

import app.swipe.ItemRelativePosition

/**
 * Tracks the current topmost active section and a per-section index for item positions.
 * Positions may only be generated for a new section or for the topmost one; asking for an
 * earlier, already populated section throws.
 */
internal class SectionPositionTracker<K> {
    /**
     * Insertion order defines the section index. Updating an existing key keeps its place, so the
     * last key is always the newest section. Null is a valid section key.
     */
    private val positions = LinkedHashMap<K?, Int>()
    private val latestKey: K? get() = positions.keys.lastOrNull()

    fun nextPosition(forSection: K?): ItemRelativePosition {
        // Only the newest section may keep growing. Returning to an earlier one would break the
        // ordering of positions.
        if (forSection in positions && forSection != latestKey) {
            throw IllegalArgumentException(
                "The current topmost section is $latestKey, but was trying to generate a relative position within already populated section $forSection at index ${positions.keys.indexOf(forSection)}."
            )
        }
        val position = positions.getOrDefault(forSection, 0)
        positions[forSection] = position + 1
        // For calls A, A, B this returns (0,0), (1,0), (0,1), and a further A then throws.
        return ItemRelativePosition(position, positions.keys.size - 1)
    }
}
