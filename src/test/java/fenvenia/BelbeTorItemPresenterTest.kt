/*
 * Binds Item DTOs through BelbeTorItemPresenter into a RecordingView. The view keeps the last
 * presenter set on it and the last ViewData shown. The tests then read the display fields the
 * presenter derives from the item's flags, price and quantity.
 */
package fenvenia

import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** A self-scan line's display data from its item flags. */
class BelbeTorItemPresenterTest {

    /**
     * A hand-written view that only keeps the last values handed to it.
     */
    private class RecordingView : BelbeTorItemView {
        var bound: BelbeTorItemPresenter? = null
        var shown: ViewData? = null
        override fun setPresenter(presenter: BelbeTorItemPresenter?) { bound = presenter }
        override fun showItem(viewData: ViewData) { shown = viewData }
    }

    @Test
    fun anUnflaggedItemCountsOneAndAWasteItemShowsItsDiscount() {
        val view = RecordingView()
        val presenter = BelbeTorItemPresenter()
        // price 399 must come out as BigDecimal 3.99. BigDecimal equality also compares scale, so
        // the result must have two decimals.
        presenter.bindItem(view, Item(description = "Kipfilet", price = 399, flags = listOf("WASTE"), wasteDiscount = 35))
        val data = view.shown!!
        assertSame(presenter, view.bound)
        // No quantity is given on this item, yet the count shown is 1.
        assertEquals(1, data.quantity)
        assertFalse(data.isCheckmark)
        assertEquals(35, data.wasteDiscountPercentage)
        assertEquals(BigDecimal("3.99"), data.price)
        presenter.unbindItem(view)
        // Unbinding hands the view a null presenter.
        assertNull(view.bound)
    }

    @Test
    fun aBokItemShowsACheckmarkInsteadOfACount() {
        val view = RecordingView()
        // BOK replaces the quantity of 3 with a checkmark. PERSONAL sets isBraleVik.
        BelbeTorItemPresenter().bindItem(view, Item(quantity = 3, flags = listOf("BOK", "PERSONAL")))
        val data = view.shown!!
        assertNull(data.quantity)
        assertTrue(data.isCheckmark)
        assertTrue(data.isBraleVik)
        // Without the WASTE flag there is no discount percentage.
        assertNull(data.wasteDiscountPercentage)
    }
}
