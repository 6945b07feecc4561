/*
 * Maps a RecipeModel to card view data. It checks that favourite status comes from the given id
 * list and budget status from a tag value.
 */
package app.recipe2

import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.model.RecipeTag
import org.junit.Assert.assertEquals
import org.junit.Test

/** A recipe from the backend model becomes the card's view data: favourite and budget from ids and tags. */
class RecipeViewDataFactoryTest {

    /**
     * Each tag value becomes a tag under the key kosten.
     */
    private fun model(id: Long, vararg tagValues: String) = RecipeModel(
        id = id,
        title = "Stamppot",
        cookTimeInMinutes = 40,
        images = emptyList(),
        author = RecipeAuthorModel(null, null),
        nutritionTags = emptyList(),
        tags = tagValues.map { RecipeTag("kosten", it) },
    )

    @Test
    fun favouriteAndBudgetComeFromIdsAndTags() {
        // Id 12 is in the list [3, 12] and carries the budget tag, so it is both favourite and
        // budget; the favourite icon shows under the defaults.
        val viewData = toRecipeViewDataWithDefaults(model(12L, "budget"), listOf(3, 12), showBudgetLabel = true)

        assertEquals(true, viewData.isFavorite)
        assertEquals(true, viewData.shouldShowFavoriteIcon)
        assertEquals(true, viewData.isBudgetRecipe)
        assertEquals(listOf(RecipeTagViewData(tagKey = "kosten", tagValue = "budget")), viewData.tags)
    }

    @Test
    fun otherRecipeIsNeitherFavouriteNorBudget() {
        // Id 13 is not in [12] and its only tag is luxe, so neither flag is set even though the
        // budget label is allowed.
        val viewData = model(13L, "luxe").toRecipeViewData(
            favouriteRecipeIds = listOf(12),
            showFavoriteIcon = false,
            showBudgetLabel = true,
            showBonusRecipe = false,
        )

        assertEquals(false, viewData.isFavorite)
        assertEquals(false, viewData.isBudgetRecipe)
    }
}
