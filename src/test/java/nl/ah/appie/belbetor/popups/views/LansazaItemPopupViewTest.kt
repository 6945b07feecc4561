/*
 * Binds a handscanner product popup without a host activity and checks the shown name, the hidden
 * deposit price and the stepper label, then clicks the stepper's right image and counts the plus
 * callback.
 */
package nl.ah.appie.belbetor.popups.views

import android.view.View
import androidx.test.core.app.ApplicationProvider
import nl.ah.appie.component.quantity.PlusMinView
import nl.ah.appie.dto.belbetor.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The handscanner popup names the product, hides deposit and price, and passes its stepper's plus on. */
@RunWith(RobolectricTestRunner::class)
class LansazaItemPopupViewTest {

    @Test
    fun showsTheProductAndForwardsPlus() {
        val view = LansazaItemPopupView(ApplicationProvider.getApplicationContext())
        var plus = 0
        view.setPlusMinListener({ plus++ }, {})
        // One theme for all three theme arguments.
        val theme = PlusMinView.Theme.DEFAULT
        view.setViewData(
            PopupItem.ProductItem.LansazaProduct(
                "871", null, null, "Halfvolle melk", false, null, null, true, theme, theme, null, 1, theme,
                null, false, false, false, Item(barcode = "871"),
            )
        )

        assertEquals("Halfvolle melk", view.binding.productName.text.toString())
        assertEquals(View.GONE, view.binding.depositPrice.visibility)
        assertEquals("0", view.binding.plusMinus.binding.label.text.toString())
        // A click on the right image is the plus: it calls the first listener once.
        view.binding.plusMinus.binding.imageRight.performClick()
        assertEquals(1, plus)
    }
}
