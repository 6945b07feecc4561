package app.tracking6

public class TrackedItemList() {
    private val items: MutableList<ScreenTrackable> = mutableListOf()
    
    /**
     * Adds [item] unless an item of the same class with an equal identifier is present.
     * Returns whether the item was added.
     */
    public fun addIfAbsent(item: ScreenTrackable): Boolean {
        // Linear scan on every add; items of the same class with null identifiers match each
        // other.
        val exists = items.any { it.javaClass == item.javaClass && it.getIdentifier() == item.getIdentifier() }
        if (!exists) {
            items.add(item)
        }
        return !exists
    }
}
