/*
 * Maps an index to items applied to indexedValues at that position.
 */
package app.slot.timeslots

internal class IndexedItemMapper<T, R>(
    private val items: (T) -> R,
    private val indexedValues: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int) = items(indexedValues[index])
}
