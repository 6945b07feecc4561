/*
 * Renders WeekMenuItemContent inside a LazyColumn item with two recipes. It checks that clicking
 * the first recipe's title calls the add-menu callback exactly once with true, the full list and
 * that title, while the other callback does nothing.
 */
package app.cooking.composables

import androidx.compose.foundation.lazy.LazyColumn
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

/** The week menu lane's featured card: it shows the first recipe and a click adds the whole menu. */
@RunWith(RobolectricTestRunner::class)
class WeekMenuItemContentTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Minimal view data with an empty image list and no tags; only the id and title differ between
     * recipes.
     */
    private fun recipe(id: Long, title: String) = RecipeModelViewData(
        id = id,
        title = title,
        cookingTimeInMinutes = 20,
        images = ImageSource.Urls(emptyList(), false),
        isFavorite = false,
        author = RecipeAuthorModel(null, null),
        shouldShowFavoriteIcon = false,
        lastShoppedAt = null,
        nutritionTags = emptyList(),
    )

    @Test
    fun featuredCardShowsFirstRecipeAndClickAddsAllRecipes() {
        val recipes = listOf(recipe(1L, "Stamppot"), recipe(2L, "Nasi goreng"))
        val added = mutableListOf<Triple<Boolean, List<RecipeModelViewData>, String>>()
        compose.setContent {
            LazyColumn {
                item {
                    // WeekMenuItemContent returns a function of the item scope, and calling it
                    // with this composes the card inside the item.
                    WeekMenuItemContent(recipes, { _, _, _ -> }, "Weekmenu", { all, list, title -> added += Triple(all, list, title) })(this)
                }
            }
        }

        compose.onNodeWithText("Stamppot").performClick()
        assertEquals(listOf(Triple(true, recipes, "Stamppot")), added)
    }
}
