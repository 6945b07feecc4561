/*
 * Composes the lambda returned by ComposableItemRenderer directly, by invoking it with the current
 * composer inside setContent. It checks that the large card it holds reports a plus tap and a card
 * tap through the delegate, at position 4 and with the same card instance.
 */
package app.cart.ui

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductButton
import app.model.basket.PropertyIconListViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceViewDataVersion
import app.quantity2.DefaultPlusMinComponentViewData
import app.swipe.ItemRelativePosition
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import style.ColorStyle
import java.math.BigDecimal

/** The carousel's restart lambda redraws the large card it holds, at the position it holds. */
@RunWith(RobolectricTestRunner::class)
class ComposableItemRendererTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The Robolectric qualifiers give the composition a 1000dp by 1200dp screen for the large
     * card's layout.
     */
    @Test
    @Config(qualifiers = "w1000dp-h1200dp")
    fun theReplayedLargeCardReportsItsTapsAtTheHeldPosition() {
        val stepper = ProductButton.PlusMin(DefaultPlusMinComponentViewData(1, ColorStyle.Stepper, true, true, true, false, false))
        val large = LargeProductCardViewData(
            ImageSource.Urls(emptyList(), true), null, false, null, false, null, null, null, null, null, false,
            TitleViewData("Halfvolle melk", 2, false, false), PropertyIconListViewData(emptyList()),
            PriceViewDataVersion.V1(false, PriceDisplay(BigDecimal("2.49")), null), stepper, Product2(webshopId = 1L), "list", null,
        )
        val events = mutableListOf<String>()
        // The callbacks log the position and whether the card is the very instance given to the
        // renderer, so an equal copy would log false.
        val delegate = ProductCarouselDelegate(
            onProductClicked = { position, card -> events += "open ${position.position} ${card === large}" },
            onPlusClicked = { position, card -> events += "plus ${position.position} ${card === large}" },
        )
        compose.setContent {
            // Supplies default Shapes through ThemeLocals for the card's composition.
            CompositionLocalProvider(ThemeLocals.shapes provides Shapes()) {
                ComposableItemRenderer(delegate, large, ItemRelativePosition(4), Modifier, 0).invoke(currentComposer, 0)
            }
        }
        // The stepper's plus button is found by its content description, taken from string
        // resources.
        val plus = ApplicationProvider.getApplicationContext<Context>().getString(R.string.quantity_stepper_content_description_text_3)
        // The unmerged tree is searched so the button and the title can be found even when their
        // semantics are merged into an ancestor.
        compose.onNodeWithContentDescription(plus, useUnmergedTree = true).performClick()
        compose.onNodeWithText("Halfvolle melk", useUnmergedTree = true).performClick()
        // The order follows the taps: plus first, then the title tap that opens the product.
        assertEquals(listOf("plus 4 true", "open 4 true"), events)
    }
}
