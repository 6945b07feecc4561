/*
 * Builds one small and one large product card, combines them in a ResponsiveProductCardViewData,
 * and invokes five click holders directly against a ProductCarouselDelegate. The delegate's
 * callbacks record the position and which card they received. The expected log fixes, in call
 * order, which callback each holder calls and which card it passes.
 */
package app.cart.ui

import app.checkout7.Product2
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductButton
import app.model.basket.PropertyIconListViewData
import app.model.basket.ResponsiveProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.model.basket.TitleViewData
import app.pricing2.DefaultPriceComponentViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceViewDataVersion
import app.quantity2.DefaultPlusMinComponentViewData
import app.swipe.ItemRelativePosition
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import style.ColorStyle
import java.math.BigDecimal

/** The carousel's Java click holders hand their card and position to the delegate's callbacks. */
@RunWith(RobolectricTestRunner::class)
class CarouselClickHoldersTest {

    @Test
    fun holdersForwardTheirCardAndPositionToTheDelegatesCallbacks() {
        val stepper = ProductButton.PlusMin(DefaultPlusMinComponentViewData(1, ColorStyle.Stepper, true, true, true, false, false))
        val title = TitleViewData("Halfvolle melk", 2, false, false)
        val images = ImageSource.Urls(emptyList(), true)
        val product = Product2(webshopId = 1L)
        val small = SmallProductCardViewData(
            images, null, false, null, false, null, null, null, null, null, false, title,
            PropertyIconListViewData(emptyList()), DefaultPriceComponentViewData(false, PriceDisplay(BigDecimal("1.19")), null),
            stepper, null, false, false, null, product, "list", null,
        )
        val large = LargeProductCardViewData(
            images, null, false, null, false, null, null, null, null, null, false, title,
            PropertyIconListViewData(emptyList()), PriceViewDataVersion.V1(false, PriceDisplay(BigDecimal("2.49")), null), stepper, product, "list", null,
        )
        val card = ResponsiveProductCardViewData(small, large)
        val position = ItemRelativePosition(3)
        val events = mutableListOf<String>()
        // when compares with equals and checks large first, then small, then card, naming
        // whichever the callback received.
        fun name(value: Any) = when (value) { large -> "large"; small -> "small"; card -> "card"; else -> "other" }
        val delegate = ProductCarouselDelegate(
            onPlusClicked = { p, c -> events += "plus ${p.position} ${name(c)}" },
            onMinusClicked = { p, c -> events += "minus ${p.position} ${name(c)}" },
            onImpression = { p, c -> events += "seen ${p.position} ${name(c)}" },
        )
        // Both owner holders pass the large card: plus, then minus, at position 3.
        OwnerItemActionC0(delegate, large, position).invoke()
        OwnerItemActionZ(delegate, large, position).invoke()
        // Called with the combined card, the payload holder reports a plus of the combined card
        // itself.
        KindedPayloadAction(delegate, position, card, 0).invoke()
        // With the combined card, OwnerStateAction reports an impression of its small card and
        // KindedItemAction one of its large card.
        OwnerStateAction(delegate, card, position).invoke()
        KindedItemAction(delegate, position, card, 0).invoke()
        // Each entry is callback, position and card name; for example, plus 3 large comes from the
        // first holder.
        assertEquals(listOf("plus 3 large", "minus 3 large", "plus 3 card", "seen 3 small", "seen 3 large"), events)
    }
}
