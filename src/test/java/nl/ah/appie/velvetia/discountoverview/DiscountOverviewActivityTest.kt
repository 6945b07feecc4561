/*
 * Puts a basket with two items and one discount into the injector's shared basket holder, opens
 * DiscountOverviewActivity and reads the list adapter's rows. It then sends a scan through the
 * injector's trip events and expects the scan reported as handled and the screen finishing. The
 * basket is reset to empty at the end so other tests start from it.
 */
package nl.ah.appie.velvetia.discountoverview

import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import dc.VelvetiaActivityInjector
import discounts.DiscountItem
import discounts.DiscountOverviewAdapter
import nl.ah.appie.dto.velvetia.Basket
import nl.ah.appie.dto.velvetia.Discount
import nl.ah.appie.dto.velvetia.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

/** The handscanner's discount overview lists the basket's discounts with their items, and closes on a scan. */
@RunWith(RobolectricTestRunner::class)
class DiscountOverviewActivityTest {

    @Test
    fun theOverviewListsTheBasketsDiscountsAndClosesOnAScan() {
        val milk = Item(barcode = "8710400000006", description = "Milk")
        // The discount names only milk's barcode, so bread must not appear in any row.
        VelvetiaActivityInjector.basketRepository.basketHolder.value = Basket(
            discounts = listOf(Discount(discount = 150, items = listOf(milk.barcode), text = "2e halve prijs")),
            items = listOf(milk, Item(barcode = "8710400000013", description = "Bread")),
        )
        val controller = Robolectric.buildActivity(DiscountOverviewActivity::class.java).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()

        val adapter = activity.findViewById<RecyclerView>(R.id.discount_list).adapter as DiscountOverviewAdapter
        // The discount of 150 appears as BigDecimal -1.50: read as hundredths and made negative.
        // The scale of 2 matters, because BigDecimal equals compares scale too.
        assertEquals(listOf(DiscountItem(listOf(milk), BigDecimal("-1.50"), promoLabel = "2e halve prijs")), adapter.currentList)

        assertTrue(VelvetiaActivityInjector.tripEvents.scan("8710400000020"))
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        VelvetiaActivityInjector.basketRepository.basketHolder.value = Basket()
    }
}
