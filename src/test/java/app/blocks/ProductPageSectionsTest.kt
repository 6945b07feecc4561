/*
 * Renders the product details screen in Compose under Robolectric, with a fixed header and one
 * section, and records every UI event the screen sends. The show helper wraps the given section in
 * a Success result, sets the content with a small screen size and default shapes, and returns the
 * list that the screen's event callback keeps filling. Each test calls show once, then reads that
 * same list after taps and waitForIdle. This checks both what a section displays and which events
 * a tap, or simply showing the section, produces.
 */
package app.blocks

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.fir.viewdata.FirContactsViewDataExpandable
import app.label.text.RawString
import app.model.basket.PropertyIconListViewData
import app.product.details.ViewEvent
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import app.topbar.ProductDetailsTopBarViewData
import app.ui.message.DefaultProductDetailsScreen
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.TitleViewData
import app.model.RecipeAuthorModel
import app.product.details.ProductDetailFavoriteRecipesLaneContent
import app.recipe2.RecipeModelViewData
import app.recipe2.RecipesLaneViewData
import image.source.ImageSource
import ui.event.FirInfoItemClickEvent
import ui.event.RecipeEvent
import ui.event.UiEvent

/** The product page lists its sections under the header: an open section shows its text, a tap on its title goes to the view model. */
// a phone's screen: the header (image above the title) and the first section fit on it
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ProductPageSectionsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own compose rule and
     * host activity.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun anOpenSectionShowsItsTextAndItsTitleToggles() {
        // isExpanded = true makes the section open on first show, so its text must be on screen
        // before any tap.
        val contacts = FirContactsViewDataExpandable("Klantenservice 0800-0000", isExpanded = true)
        val events = show(contacts)
        compose.onNodeWithText("Klantenservice 0800-0000").assertIsDisplayed()
        // The section's title comes from a string resource id on the view data. Resolving it
        // through the application context gives the exact text the screen shows, so the test keeps
        // working when that string changes.
        val title = ApplicationProvider.getApplicationContext<Context>().getString(contacts.expandText.stringResId)
        compose.onNodeWithText(title).performClick()
        compose.waitForIdle()
        // The list must hold exactly one event. Showing the open section sends nothing, and the
        // tap on its title sends one FirInfoItemClickEvent carrying the same view data.
        assertEquals(listOf<UiEvent>(FirInfoItemClickEvent(contacts)), events)
    }

    /** A suggested recipe's card sends nothing when shown; a tap opens the recipe (its place and the lane's title). */
    @Test
    fun aRecipeOfTheLaneOpensOnATapOnly() {
        // The recipe has no image urls and an empty author. The test finds the card by the tag
        // "7", the same value as this id.
        val recipe = RecipeModelViewData(
            id = 7L, title = "Pasta pesto", cookingTimeInMinutes = 25, images = ImageSource.Urls(emptyList(), false),
            isFavorite = false, author = RecipeAuthorModel(null, null), shouldShowFavoriteIcon = true, lastShoppedAt = null,
            nutritionTags = emptyList(),
        )
        // The lane has id 1 and the title "Recepten". That title is expected back inside the click
        // event.
        val events = show(ProductDetailFavoriteRecipesLaneContent(RecipesLaneViewData(1L, RawString("Recepten"), listOf(recipe))))
        compose.waitForIdle()
        // After the lane is composed and idle, no event has been sent yet, so showing the cards
        // alone reports nothing.
        assertEquals(emptyList<UiEvent>(), events)
        compose.onNodeWithTag("7").performClick()
        compose.waitForIdle()
        // The click event carries the card's index in the lane (0 for the only card), the recipe
        // itself and the lane's title.
        assertEquals(listOf<UiEvent>(RecipeEvent.RecipeClickEvent(0, recipe, "Recepten")), events)
    }

    private fun show(section: productdetail.viewdata.ProductDetailContent): List<UiEvent> {
        // The product has id 7, a title, no images, no property icons, a unit size and a price
        // header with no values. The section list holds only the given section, so it comes
        // directly under the header.
        val page = ProductDetailResult.Success(7L, DefaultProductDetailHeaderViewData(
            TitleViewData(RawString("Melk")),
            ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false),
            PropertyIconListViewData(emptyList()), RawString("1 l"), PriceHeaderViewData(false, null, null), null,
        ), listOf(section))
        // The screen's callback appends to this list, and the same list is returned. Later taps
        // therefore show up in the reference the test already holds.
        val events = mutableListOf<UiEvent>()
        compose.setContent {
            // The screen reads its screen size and shapes from these composition locals. Without
            // them the screen would use whatever defaults the locals declare, not the small phone
            // layout that the Config qualifiers describe.
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small, ThemeLocals.shapes provides Shapes()) {
                DefaultProductDetailsScreen(
                    state = page,
                    topBarViewData = ProductDetailsTopBarViewData(emptyList()),
                    onUIEventSent = { events += it },
                    effects = MutableSharedFlow<ViewEvent>(),
                    onNavigationRequested = {},
                )
            }
        }
        return events
    }
}
