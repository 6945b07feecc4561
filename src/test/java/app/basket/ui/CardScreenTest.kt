/*
 * Composes renderCard for one small product card with a plus/minus stepper, under a ThemeLocals
 * shapes value. One test compares the bounds of the price and the stepper. The other clicks plus
 * and then the title to check which callbacks fire and in what order. Both tests use the card
 * below, and both search the unmerged semantics tree to reach nodes inside the card.
 */
package app.basket.ui

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.checkout7.Product2
import app.model.basket.ProductButton
import app.model.basket.PropertyIconListViewData
import app.model.basket.SmallProductCardViewData
import app.model.basket.TitleViewData
import app.pricing2.DefaultPriceComponentViewData
import app.pricing2.PriceDisplay
import app.quantity2.DefaultPlusMinComponentViewData
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import style.ColorStyle
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CardScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Built positionally. The tests rely on the title "Halfvolle melk", the price 1.19 and the
     * PlusMin button that gives the card its stepper.
     */
    private val card = SmallProductCardViewData(
        ImageSource.Urls(emptyList(), true), null, false, null, false, null, null, null, null, null, false,
        TitleViewData("Halfvolle melk", 2, false, false), PropertyIconListViewData(emptyList()),
        DefaultPriceComponentViewData(false, PriceDisplay(BigDecimal("1.19")), null),
        ProductButton.PlusMin(DefaultPlusMinComponentViewData(1, ColorStyle.Stepper, true, true, true, false, false)),
        null, false, false, null, Product2(webshopId = 1L), "list", null,
    )

    @Test
    fun theCardsPriceStandsAboveItsStepper() {
        // The card's composition gets a default Shapes() through ThemeLocals.shapes.
        compose.setContent { CompositionLocalProvider(ThemeLocals.shapes provides Shapes()) { renderCard(viewData = card) } }
        // The stepper's text is read from the app's resources by its numeric id, so the lookup
        // below matches what the card shows.
        val stepperText = ApplicationProvider.getApplicationContext<Context>().getString(2131952204)
        // Matches the price by the substring "1." of 1.19. useUnmergedTree reaches the text inside
        // the card's merged semantics, and the match must be a single node.
        val price = compose.onNode(hasText("1.", substring = true), useUnmergedTree = true).getBoundsInRoot()
        val stepper = compose.onNodeWithText(stepperText, useUnmergedTree = true).getBoundsInRoot()
        // Touching edges pass. On failure, the message prints both bounds.
        assertTrue("price $price, stepper $stepper", price.bottom <= stepper.top)
    }

    @Test
    fun theStepperOnACardAddsThroughTheSecondCallbackAndATapHandsBackTheCard() {
        val events = mutableListOf<String>()
        compose.setContent {
            CompositionLocalProvider(ThemeLocals.shapes provides Shapes()) {
                renderCard(
                    viewData = card,
                    viewDataCallback = { events += "card ${it.titleViewData.text}" },
                    onFirstButtonClickCallback = { events += "minus" },
                    onSecondButtonClickCallback = { events += "plus" },
                )
            }
        }
        // The plus button is found by its content description, read from resources so that it
        // matches what the card sets.
        val plus = ApplicationProvider.getApplicationContext<Context>().getString(R.string.quantity_stepper_content_description_text_3)
        compose.onNodeWithContentDescription(plus, useUnmergedTree = true).performClick()
        compose.onNodeWithText("Halfvolle melk", useUnmergedTree = true).performClick()
        // The plus click reaches onSecondButtonClickCallback and the title click hands the card to
        // viewDataCallback; minus never fires.
        assertEquals(listOf("plus", "card Halfvolle melk"), events)
    }
}
