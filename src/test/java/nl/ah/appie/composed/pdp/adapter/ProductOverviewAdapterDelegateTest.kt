/*
 * Tests the overview row delegate with a bonus product. It checks the title, the combined unit
 * text, the struck-through old price, the bonus mechanism and the quantity from the params. The
 * plus must report a change of one to onQuantityChange and update the shown quantity. The same
 * view is then rebound with a product not in bonus.
 */
package nl.ah.appie.composed.pdp.adapter

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import app.checkout7.Product2
import app.di2.AppComponent
import contexts.ContextSource
import fl0.DelegateAdapter
import items.OverviewItem
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import views.OverviewView
import java.math.BigDecimal

/** The product page's overview row: title, unit size and price, the bonus box, and the plus changing the list's quantity and the shown one. */
@RunWith(RobolectricTestRunner::class)
class ProductOverviewAdapterDelegateTest {

    @Test
    fun overviewShowsTheProductAndItsPlusAddsOneToTheList() {
        val application = RuntimeEnvironment.getApplication() as AppieApplication
        val appComponent = application.generatedComponent() as AppComponent
        val context = ContextThemeWrapper(application, androidx.appcompat.R.style.Theme_AppCompat)
        val source = object : ContextSource {
            override val themedContext = context
        }
        // Each amount passed to onQuantityChange, in call order.
        val changes = mutableListOf<Int>()
        // quantityOf always answers 2, so the view starts at 2 whatever product it gets.
        val params = OverviewView.Params(
            quantityOf = { 2 },
            onQuantityChange = { _, amount -> changes += amount },
            isBlocked = { false },
            onBonusSelected = {},
        )
        // In bonus, with a current price below the price before bonus, so the old price is
        // expected to show struck through.
        val milk = Product2(webshopId = 42, title = "Halfvolle melk", salesUnitSize = "1 l", currentPrice = BigDecimal("1.19"),
            priceBeforeBonus = BigDecimal("1.39"), isBonus = true, bonusMechanism = "2e halve prijs")
        // The intent factory comes from the app component; the other arguments are the themed
        // source, the params and a false flag.
        val adapter = DelegateAdapter(ProductOverviewAdapterDelegate(appComponent.createActivityIntentFactory(), source, params, false))
        // The second argument is the unit-price text shown after the sales unit size.
        adapter.updateItems(listOf(OverviewItem(milk, "€ 1,19 per liter")))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        val view = holder.itemView as OverviewView
        with(view.binding.overview) {
            assertEquals("Halfvolle melk", title.text.toString())
            // Unit size and unit price are joined with " · ": "1 l" and "€ 1,19 per liter" give "1
            // l · € 1,19 per liter".
            assertEquals("1 l · € 1,19 per liter", unitText.text.toString())
            assertEquals(View.VISIBLE, priceBeforeBonusText.visibility)
            assertEquals(2, attachTarget.quantity)
        }
        assertEquals("2e halve prijs", view.binding.bnsOverview.mechanismText.text.toString())
        // increaseQuantity returns the new quantity: 2 from quantityOf plus one gives 3.
        assertEquals(3, view.increaseQuantity())
        // The listener receives the change, 1, not the new total of 3.
        assertEquals(listOf(1), changes)
        // The shown quantity is updated to 3 right away, although quantityOf would still answer 2.
        assertEquals(3, view.binding.overview.attachTarget.quantity)

        // A product not in bonus has no offer price: its shelf price shows, nothing struck through.
        view.bind(OverviewItem(Product2(webshopId = 43, title = "Jong belegen kaas", priceBeforeBonus = BigDecimal("1.88"))))
        // The formatted price may separate the currency sign with a no-break space, so that space
        // is replaced before comparing.
        assertEquals("€ 1,88", view.binding.overview.priceText.text.toString().replace('\u00a0', ' '))
        assertEquals(View.GONE, view.binding.overview.priceBeforeBonusText.visibility)
    }
}
