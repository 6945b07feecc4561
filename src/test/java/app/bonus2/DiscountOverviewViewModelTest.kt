/*
 * Puts a basket into the app component's belbetor basket cache, then creates
 * DiscountOverviewViewModel through the component's Hilt view model map so that it reads that
 * basket. Each test observes the view model's LiveData with observeForever and calls onStart. It
 * then idles the main looper so posted values are delivered before the checks.
 */
package app.bonus2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import java.math.BigDecimal
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.BonusInfo
import nl.ah.appie.dto.belbetor.Discount
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The self-scan discount overview's view model, made as ViewModelComponent makes it: the basket's discounts as rows. */
@RunWith(RobolectricTestRunner::class)
class DiscountOverviewViewModelTest {

    private val component = ApplicationProvider.getApplicationContext<BaseApplication>().generatedComponent() as AppComponent

    /**
     * getValue throws if the map has no entry for DiscountOverviewViewModel; each call uses a
     * fresh SavedStateHandle.
     */
    private fun viewModel() = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
        .getValue(DiscountOverviewViewModel::class.java).get() as DiscountOverviewViewModel

    @Test
    fun theBasketsDiscountsBecomeTheOverviewsRows() {
        // The Cola discount names barcode 871, which matches the basket item; the Koffie discount
        // names no items and carries a percentage icon.
        component.belbetorBasketProvider.get().cache.basket = Basket(
            discounts = listOf(
                Discount(descriptions = listOf("Cola"), discount = 150, items = listOf("871"), text = "2e halve prijs"),
                Discount(descriptions = listOf("Koffie"), discount = 99, icon = "10perc_mini", items = emptyList(), text = "10%"),
            ),
            items = listOf(Item(barcode = "871", description = "Cola", quantity = 2, bonusInfo = BonusInfo(promoLabel = "1+1 gratis"))),
        )
        val viewModel = viewModel()
        val rows = mutableListOf<List<DiscountItem>>()
        // observeForever needs no lifecycle owner, and every delivered list is appended, so
        // rows.single below fails on more or fewer than one delivery.
        viewModel.discountItems.observeForever { rows += it }

        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()

        // The two rows arrive in the basket's discount order: Cola first, Koffie second.
        val (bonus, percentage) = rows.single()
        // A basket product of the discount shows with its quantity; the label is its promotion's, the amount negative euros.
        assertEquals(listOf(DiscountProduct("Cola", 2, false)), bonus.products)
        // For example, a discount of 150 becomes -1.50: the value divided by one hundred, negated,
        // at scale two.
        assertEquals(BigDecimal("-1.50"), bonus.amount)
        // The label comes from the matched item's BonusInfo, not from the discount's own text.
        assertEquals("1+1 gratis", bonus.bonusLabel)
        assertFalse(bonus.hasPercentageDiscount)
        // A percentage icon makes the discount's text the percentage label.
        assertTrue(percentage.hasPercentageDiscount)
        assertEquals("10%", percentage.percentageText)
        // With no matched basket item, only the description is set; the quantity and the flag keep
        // their defaults.
        assertEquals(listOf(DiscountProduct("Koffie")), percentage.products)
    }

    @Test
    fun aBasketWithoutDiscountsShowsTheEmptyOverview() {
        component.belbetorBasketProvider.get().cache.basket = Basket(items = listOf(Item(barcode = "871", quantity = 1)))
        val viewModel = viewModel()
        var empty = 0
        var rows = 0
        viewModel.emptyDiscounts.observeForever { empty++ }
        viewModel.discountItems.observeForever { rows++ }

        viewModel.onStart()
        shadowOf(Looper.getMainLooper()).idle()

        // The test counts deliveries rather than checking values, so any extra delivery on either
        // LiveData changes a count.
        assertEquals(1, empty)
        assertEquals(0, rows)
    }
}
