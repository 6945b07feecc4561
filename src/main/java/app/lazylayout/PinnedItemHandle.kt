package app.lazylayout

import C0.M_2

/**
 * Releases every remaining pin of the item when disposed.
 */
internal class PinnedItemHandle(private val pinnedItem: PinnableItem) : M_2 {
    override fun dispose() {
        // The count is read once up front, so every outstanding pin is released.
        repeat(pinnedItem.refCount.Z()) {
            pinnedItem.release()
        }
    }
}
