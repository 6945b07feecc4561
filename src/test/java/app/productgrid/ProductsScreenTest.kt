/*
 * Drives ProductsContent with a one-item success state inside a theme that supplies shapes and a
 * screen size, then taps parts of the card and checks which handlers fired. Each logging handler
 * appends a string made of its action, the position it was given and whether the item passed back
 * is the very card shown, so one list records order, index and identity. Three cases cover a small
 * product card, a large card on a wide configuration and a bonus group card; taps find nodes by a
 * string resource's content description or by the card's title.
 */
package app.productgrid

import android.content.Context
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.bonus.category.BonusCategoryStyle
import app.checkout7.Product2
import app.checkout7.Product2.PromotionType
import app.label.text.RawString
import app.model.basket.LargeProductCard
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductButton
import app.model.basket.PropertyIconListViewData
import app.model.basket.SmallProductCardViewData
import app.model.basket.TitleViewData
import app.pricing2.DefaultPriceComponentViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceViewDataVersion
import app.quantity2.DefaultPlusMinComponentViewData
import app.swipe.ItemRelativePosition
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.viewdata2.CategoryState
import app.viewdata2.ListItemViewData
import app.windowsize.ScreenSize
import bonus.AlvoVanCardViewData
import bonus.SmallOfferAlvoVanCardViewData
import bonus6.AlvoVanModel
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
import java.time.LocalDate

/** The bonus category grid draws its product cards through the cart rows, whose taps reach the screen's handlers. */
@RunWith(RobolectricTestRunner::class)
class ProductsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Shared by all three cards, so Gouda is the text each test taps to reach the card.
     */
    private val title = TitleViewData("Gouda", 2, false, false)
    /**
     * The same stepper view data backs both product cards, whose step controls are then found by
     * content description.
     */
    private val stepper = ProductButton.PlusMin(DefaultPlusMinComponentViewData(1, ColorStyle.Stepper, true, true, true, false, false))
    /**
     * A property of the test instance; JUnit 4 makes a new instance for each test, so every test
     * starts with an empty log.
     */
    private val events = mutableListOf<String>()

    /** Shows the grid of one card on a screen of [size]; the handlers log their taps. */
    private fun show(card: Any, size: ScreenSize) {
        // Cards that are a LargeProductCard become product rows; any other card is cast to
        // AlvoVanCardViewData and becomes a bonus group row, and a card of neither type throws
        // ClassCastException.
        val item = if (card is LargeProductCard) ListItemViewData.ProductCardListItemViewData(card)
            else ListItemViewData.AlvoVanCardListItemViewData(card as AlvoVanCardViewData)
        // A single item, so every handler that fires is expected to report position 0.
        val state = CategoryState.SuccessState(RawString("Kaas"), BonusCategoryStyle.Bonus, listOf(item))
        compose.setContent {
            // Provides the theme's shapes and the screen size each test chooses as composition
            // locals for everything ProductsContent draws.
            CompositionLocalProvider(ThemeLocals.shapes provides Shapes(), ThemeLocals.screenSize provides size) {
                // Only the open, minus, plus and group handlers log; the others do nothing, and
                // the position lambda wraps the item's index in ItemRelativePosition, whose
                // position is the number the log shows.
                ProductsContent(state, rememberLazyGridState(), false, 0,
                    { position, item -> events += "open ${position.position} ${item === card}" },
                    { position, item -> events += "minus ${position.position} ${item === card}" },
                    { position, item -> events += "plus ${position.position} ${item === card}" },
                    { _, _ -> }, { position, item -> events += "group ${position.position} ${item === card}" }, { _, _ -> }, {}, {},
                    { index, _ -> ItemRelativePosition(index) }, {})
            }
        }
    }

    /**
     * Resolves the resource id to its string through the application context and clicks the node
     * with that content description; useUnmergedTree reaches child nodes whose semantics would
     * otherwise be merged into the card.
     */
    private fun tap(description: Int) = compose.onNodeWithContentDescription(
        ApplicationProvider.getApplicationContext<Context>().getString(description), useUnmergedTree = true).performClick()

    @Test
    fun aCardsPlusAndTapReachTheHandlersWithTheCardAndItsPosition() {
        show(SmallProductCardViewData(
            ImageSource.Urls(emptyList(), true), null, false, null, false, null, null, null, null, null, false, title,
            PropertyIconListViewData(emptyList()), DefaultPriceComponentViewData(false, PriceDisplay(BigDecimal("1.19")), null),
            stepper, null, false, false, null, Product2(webshopId = 1L), "Kaas", null,
        ), ScreenSize.Small)
        // The plus tap comes first, so its entry must precede the open entry in the log.
        tap(R.string.quantity_stepper_content_description_text_3)
        compose.onNodeWithText("Gouda", useUnmergedTree = true).performClick()
        // Both entries carry position 0 and true, meaning each handler received the same card
        // instance that was shown.
        assertEquals(listOf("plus 0 true", "open 0 true"), events)
    }

    @Test
    @Config(qualifiers = "w1000dp-h1200dp")
    fun onALargeScreenTheLargeCardsMinusAndTapReachTheHandlers() {
        show(LargeProductCardViewData(
            ImageSource.Urls(emptyList(), true), null, false, null, false, null, null, null, null, null, false, title,
            PropertyIconListViewData(emptyList()), PriceViewDataVersion.V1(false, PriceDisplay(BigDecimal("2.49")), null),
            stepper, Product2(webshopId = 1L), "Kaas", null,
        ), ScreenSize.Large)
        tap(2131952411)
        compose.onNodeWithText("Gouda", useUnmergedTree = true).performClick()
        // On the large card the step control reaches the minus handler, and the title tap still
        // reaches open.
        assertEquals(listOf("minus 0 true", "open 0 true"), events)
    }

    @Test
    fun aBonusGroupCardsTapReachesItsHandler() {
        // Only the id, discount type, segment description, start date and store-only flag are set;
        // every other field of the group model is null or false.
        val group = AlvoVanModel(
            id = "g1", category = null, bonusActivationStatus = null, discountType = PromotionType.AH, discountDescription = null,
            segmentDescription = "Kaas", salesUnitSize = null, subtitle = null, bonusPeriodDescription = null, exampleForPrice = null,
            exampleFromPrice = null, exampleHasListPrice = false, extraDescriptions = null, images = null, bonusPeriodStartDate = LocalDate.of(2026, 12, 14),
            bonusPeriodEndDate = null, offerStartDate = null, offerId = null, isStapelBonus = null, isStoreOnlyPromotion = false,
        )
        // The group card reuses the shared title, so tapping Gouda below targets it.
        show(SmallOfferAlvoVanCardViewData(ImageSource.Urls(emptyList(), true), null, null, title, null, null, null, null, null,
            true, null, group, "Kaas"), ScreenSize.Small)
        compose.onNodeWithText("Gouda", useUnmergedTree = true).performClick()
        // The log holds only the group entry: the group card's tap does not reach the open
        // handler.
        assertEquals(listOf("group 0 true"), events)
    }
}
