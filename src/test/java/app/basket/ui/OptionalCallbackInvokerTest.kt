/*
 * Builds a product card and a recipe, calls OptionalCallbackInvoker with them directly, and checks
 * what reaches the lambdas passed in.
 */
package app.basket.ui

import app.checkout7.Product2
import app.model.RecipeAuthorModel
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductButton
import app.model.basket.PropertyIconListViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceViewDataVersion
import app.quantity2.DefaultPlusMinComponentViewData
import app.recipe2.RecipeModelViewData
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import style.ColorStyle
import java.math.BigDecimal

/** Kind 0 hands the card to its callback; other kinds hand a recipe's id to an optional callback. */
@RunWith(RobolectricTestRunner::class)
class OptionalCallbackInvokerTest {

    @Test
    fun theCardIsHandedOver() {
        // Built positionally; only its identity matters, because the check below compares the
        // instance.
        val card = LargeProductCardViewData(
            ImageSource.Urls(emptyList(), true), null, false, null, false, null, null, null, null, null, false,
            TitleViewData("Halfvolle melk", 2, false, false), PropertyIconListViewData(emptyList()),
            PriceViewDataVersion.V1(false, PriceDisplay(BigDecimal("2.49")), null),
            ProductButton.PlusMin(DefaultPlusMinComponentViewData(1, ColorStyle.Stepper, true, true, true, false, false)),
            Product2(webshopId = 1L), "list", null,
        )
        val handed = mutableListOf<LargeProductCardViewData>()
        // The typed lambda parameter fixes which function type the invoker receives for kind 0.
        OptionalCallbackInvoker(0, card, { c: LargeProductCardViewData -> handed += c }).invoke()
        // assertSame shows that the very instance passed in is handed on, and single shows it
        // happens exactly once.
        assertSame(card, handed.single())
    }

    @Test
    fun aRecipesIdGoesToTheCallbackWhenThereIsOne() {
        val recipe = RecipeModelViewData(
            id = 7L, title = "Tosti", cookingTimeInMinutes = 10, images = ImageSource.Urls(emptyList(), false), isFavorite = false,
            author = RecipeAuthorModel(null, null), shouldShowFavoriteIcon = false, lastShoppedAt = null, nutritionTags = emptyList(),
        )
        val ids = mutableListOf<Long>()
        // With kind 1, the recipe's id, 7, goes to the callback.
        OptionalCallbackInvoker(1, recipe, { id: Long -> ids += id }).invoke()
        // A null callback is allowed; invoke returns without adding anything or throwing.
        OptionalCallbackInvoker(1, recipe, null).invoke()
        // Only the first call added an id.
        assertEquals(listOf(7L), ids)
    }
}
