package nl.ah.appie.belbetor.popups.views

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The popup's stepper shows the quantity and sends the right image's click as plus, the left one's as minus. */
@RunWith(RobolectricTestRunner::class)
class PlusMinusPopupViewTest {

    @Test
    fun showsQuantityAndForwardsPlusAndMinus() {
        val view = PlusMinusPopupView(ApplicationProvider.getApplicationContext())
        val clicks = mutableListOf<String>()
        view.setPlusMinListener({ clicks += "plus" }, { clicks += "minus" })
        view.setQuantity(3)

        view.binding.imageRight.performClick()
        view.binding.imageLeft.performClick()
        assertEquals("3", view.binding.label.text.toString())
        assertEquals(listOf("plus", "minus"), clicks)
    }
}
