/*
 * Binds popup views directly, without a host activity, and reads the bound views back. The product
 * popup test registers listeners twice and checks that only the second pair counts, once per
 * click, and that the name, price and deposit text are shown with the plus control disabled. A
 * second test checks that the price comes back after binding a product without one, and the
 * deposit receipt test checks the formatted amount and the minus callback.
 */
package nl.ah.appie.belbetor.popups.views

import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.label.text.RawString
import app.popup.inject.PriceData
import app.popup.inject.ProductTagsViewData
import com.eldevex.albertheijn.R
import java.math.BigDecimal
import nl.ah.appie.component.quantity.PlusMinView
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The self-scan product popup shows the product and its deposit; the deposit popup's minus is passed on once. */
@RunWith(RobolectricTestRunner::class)
class AppItemPopupViewTest {

    @Test
    fun showsTheProductAndPassesEachClickOnOnce() {
        val view = AppItemPopupView(ApplicationProvider.getApplicationContext())
        var plus = 0
        var minus = 0
        // Replaced by the next call; were this pair still attached, each click would add 10 more
        // and the counts would end at 11.
        view.setPlusMinListener({ plus += 10 }, { minus += 10 })
        view.setPlusMinListener({ plus++ }, { minus++ })
        view.setViewData(
            PopupItem.ProductItem.BelbetorProduct(
                "871", null, false, BigDecimal("0.15"), RawString("Halfvolle melk"), null, null,
                PlusMinView.Theme.BONUS, PriceData("1.29", RawString("1 euro 29")), 2, ProductTagsViewData(emptyList()),
                Item(barcode = "871"),
            )
        )

        with(view.binding) {
            assertEquals("Halfvolle melk", nameText.text.toString())
            // The price text view is gone while the price view shows the PriceData's "1.29".
            assertEquals(View.GONE, priceText.visibility)
            assertEquals("1.29", price.text.toString())
            // The deposit of 0.15 is shown formatted as "€ 0.15".
            val deposit = depositInfo.text as Spanned
            assertEquals(view.context.getString(R.string.app_item_popup_view_deposit_text, "€ 0.15"), deposit.toString())
            // Exactly one typeface span in the deposit text.
            assertEquals(1, deposit.getSpans(0, deposit.length, TypefaceSpan::class.java).size)
            // Plus is disabled for this product, yet onAdd below still reaches the listener.
            assertFalse(plusMin.findViewById<View>(R.id.plus_control).isEnabled)
            plusMin.onAdd()
            plusMin.onRemove()
        }
        // Each counter is 1: only the second pair, once per call.
        assertEquals(1 to 1, plus to minus)
    }

    @Test
    fun thePriceShowsAgainAfterAProductWithoutOne() {
        val view = AppItemPopupView(ApplicationProvider.getApplicationContext())
        fun product(price: PriceData?) = PopupItem.ProductItem.BelbetorProduct(
            "871", null, true, null, RawString("Halfvolle melk"), null, null,
            PlusMinView.Theme.BONUS, price, 1, ProductTagsViewData(emptyList()), Item(barcode = "871"),
        )
        // A product with a null price first, then one with a price: the price view has to be
        // visible again.
        view.setViewData(product(null))
        view.setViewData(product(PriceData("1.29", RawString("1 euro 29"))))

        assertEquals(View.VISIBLE, view.binding.price.visibility)
    }

    @Test
    fun depositReceiptShowsItsPriceAndPassesMinusOn() {
        val view = DepositReceiptPopupView(ApplicationProvider.getApplicationContext())
        var minus = 0
        view.setMinListener { minus++ }
        view.setViewData(PopupItem.DepositReceipt("2900", BigDecimal("2.5"), Item(barcode = "2900")))

        // 2.5 is formatted with two decimals: "€ 2.50".
        assertEquals("€ 2.50", view.binding.totalQuantity.text.toString())
        view.binding.quantityPlusmin.onRemove()
        assertEquals(1, minus)
    }
}
