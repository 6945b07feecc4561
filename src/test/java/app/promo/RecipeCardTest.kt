/*
 * Renders RecipeCard with a fixed recipe and two lambdas that record what they receive. Clicking
 * the title must fill only the open callback. Clicking the second clickable node must fill the
 * favourite callback, each time with the same recipe.
 */
package app.promo

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.model.RecipeAuthorModel
import app.recipe2.RecipeModelViewData
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A recipe's lane card: the card opens the recipe, its heart icon goes to the favourite handler. */
@RunWith(RobolectricTestRunner::class)
class RecipeCardTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * shouldShowFavoriteIcon is true, so the heart icon is drawn and becomes a second clickable
     * node.
     */
    private val recipe = RecipeModelViewData(
        id = 7L,
        title = "Pasta pesto",
        cookingTimeInMinutes = 25,
        images = ImageSource.Urls(emptyList(), false),
        isFavorite = false,
        author = RecipeAuthorModel(null, null),
        shouldShowFavoriteIcon = true,
        lastShoppedAt = null,
        nutritionTags = emptyList(),
    )

    @Test
    fun cardClickOpensRecipeAndIconClickFavouritesIt() {
        var opened: RecipeModelViewData? = null
        var favourited: RecipeModelViewData? = null
        compose.setContent {
            // The third argument is the open handler and the fourth is the favourite handler.
            RecipeCard(Modifier, recipe, { opened = it }, { favourited = it })
        }

        // The title text sits inside the card's clickable area, so clicking it reaches the open
        // handler.
        compose.onNodeWithText("Pasta pesto").performClick()
        assertEquals(recipe, opened)
        // Proves that a card click does not also reach the favourite handler.
        assertEquals(null, favourited)

        // Index 1 relies on the card being the first clickable node in tree order and the icon the
        // second.
        compose.onAllNodes(hasClickAction())[1].performClick()
        assertEquals(recipe, favourited)
    }
}
