/*
 * Runs DiffUtil over ItemDiffCallback and records each dispatched update as a short string, so the
 * assertions see which positions were inserted, removed, moved or changed. It also calls
 * SelectorFunction(1) as a predicate on items that differ only in their flags.
 */
package app.bridevel

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.basket.ui.SelectorFunction
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Test

/** The scanned basket's diff (items matched by barcode, changed only by the bonus flag) and the plain-item selector. */
class ItemDiffCallbackTest {

    /**
     * Counts are not recorded; each callback adds one entry with its position.
     */
    private fun changes(old: List<Item>, new: List<Item>): List<String> {
        val seen = mutableListOf<String>()
        DiffUtil.calculateDiff(ItemDiffCallback(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { seen += "insert $position" }
            override fun onRemoved(position: Int, count: Int) { seen += "remove $position" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { seen += "move $fromPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { seen += "change $position" }
        })
        return seen
    }

    @Test
    fun aBonusFlagReachedIsAChangeAndAPriceChangeIsNot() {
        val milk = Item(barcode = "1", price = 100)
        val bread = Item(barcode = "2", price = 200)

        // Only bread gains a BONUS flag, so only position 1 changes.
        assertEquals(listOf("change 1"), changes(listOf(milk, bread), listOf(milk, bread.copy(flags = listOf("BONUS")))))
        // Milk's lower price dispatches nothing: the barcode is unchanged, and the price is not
        // part of the content check.
        assertEquals(emptyList<String>(), changes(listOf(milk, bread), listOf(milk.copy(price = 90), bread)))
    }

    @Test
    fun theSelectorKeepsOnlyItemsWithoutDiscountOrSpecialOffer() {
        val plain = SelectorFunction(1)

        // A null flag list counts as plain.
        assertEquals(true, plain(Item(barcode = "1", flags = null)))
        assertEquals(false, plain(Item(barcode = "2", flags = listOf("BONUS"))))
        // EMG excludes an item just as BONUS does.
        assertEquals(false, plain(Item(barcode = "3", flags = listOf("EMG"))))
    }
}
