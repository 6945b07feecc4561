/*
 * Checks that the unavailable-products card delegate treats two order lines for the same product
 * as different when only their amount differs, so that card is drawn again.
 */
package nl.ah.appie.order.checkout.presentation.atp

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkout.model.ValidationOrderLineModel
import app.checkout7.Product2
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import torteto.AtpMoreInfoAction

/** The unavailable products' cards: a line whose amount changed is drawn again. */
@RunWith(RobolectricTestRunner::class)
class AtpProductCardAdapterDelegateTest {

    @Test
    fun aLineWithAnotherAmountIsAChange() {
        // The delegate gets callbacks that do nothing. The first one throws if it is called, so
        // the comparison must not draw anything.
        val delegate = AtpProductCardAdapterDelegate(
            RecyclerView(ApplicationProvider.getApplicationContext()),
            { error("not drawn") }, { _, _ -> }, { _, _ -> }, AtpMoreInfoAction(CheckoutAtpFragment()), { _, _ -> }
        )
        val milk = Product2(webshopId = 1L, title = "Milk")

        assertFalse(delegate.areContentsTheSame(ValidationOrderLineModel(milk, 3, 1), ValidationOrderLineModel(milk, 2, 1)))
    }
}
