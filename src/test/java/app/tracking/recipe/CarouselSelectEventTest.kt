/*
 * Builds a CarouselSelectEvent for one recipe and checks the single tracked item it carries
 * against the recipe's fields and the positions passed in.
 */
package app.tracking.recipe

import app.model.RecipeAuthorModel
import app.recipe2.RecipeModelViewData
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Test

/** A carousel recipe tap reports the recipe as an item of the "recipe carousel" list, at its position and row. */
class CarouselSelectEventTest {

    @Test
    fun carouselTapReportsTheRecipeAtItsPlace() {
        // Only id, title and cookingTimeInMinutes show up in the tracked item. The other arguments
        // just fill the required parameters.
        val recipe = RecipeModelViewData(
            id = 7L, title = "Pasta pesto", cookingTimeInMinutes = 25, images = ImageSource.Urls(emptyList(), false),
            isFavorite = false, author = RecipeAuthorModel(null, null), shouldShowRecipeSource = false,
            shouldShowFavoriteIcon = true, lastShoppedAt = null, nutritionTags = emptyList(), isBudgetRecipe = false,
            showBudgetRecipeLabel = false, isBonusRecipe = false, showBonusRecipe = false,
        )
        // 2 becomes listIndex and 4 becomes pageRowIndex, while the list name is the fixed "recipe
        // carousel" whatever "Nieuw" is. single() fails unless the event carries exactly one item.
        val item = CarouselSelectEvent(recipe, 2, "Nieuw", 4).recipes.single()
        assertEquals(listOf<Any?>(7L, "Pasta pesto", 2, 4, "recipe carousel", 25),
            listOf(item.recipeId, item.name, item.listIndex, item.pageRowIndex, item.listName, item.totalTime))
    }
}
