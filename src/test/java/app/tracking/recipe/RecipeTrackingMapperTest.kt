/*
 * Maps a RecipeModelViewData to an Action2 tracking item with toTrackingItem. It checks both the
 * copied fields and the origin that each RecipeAuthorType gives, using one builder that makes
 * recipes differing only in author type.
 */
package app.tracking.recipe

import app.analytics.event.Action2
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.recipe2.RecipeModelViewData
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A recipe as a tracked item: its place in the list and the origin its author type reports. */
class RecipeTrackingMapperTest {

    /**
     * The author type is wrapped in an OriginModel. Null leaves the author with no origin, which
     * the last assertion below relies on.
     */
    private fun recipe(author: RecipeAuthorType?) = RecipeModelViewData(
        id = 7L,
        title = "Pasta pesto",
        cookingTimeInMinutes = 25,
        images = ImageSource.Urls(emptyList(), false),
        isFavorite = false,
        author = RecipeAuthorModel(author?.let { OriginModel(it) }, null),
        shouldShowRecipeSource = false,
        shouldShowFavoriteIcon = true,
        lastShoppedAt = null,
        nutritionTags = emptyList(),
        isBudgetRecipe = false,
        showBudgetRecipeLabel = false,
        isBonusRecipe = false,
        showBonusRecipe = false,
    )

    @Test
    fun recipeIsTrackedWithItsPlaceAndCookingTime() {
        // position goes to listIndex, recipeListName goes to listName, and cookingTimeInMinutes
        // (25) goes to totalTime.
        val item = recipe(RecipeAuthorType.OBLAVIK).toTrackingItem(position = 3, pageRowIndex = 1, recipeListName = "weekmenu")

        assertEquals(Action2(recipeId = 7L, name = "Pasta pesto", listIndex = 3, pageRowIndex = 1, listName = "weekmenu",
            totalTime = 25, origin = Action2.RecipeOrigin.OBLAVIK), item)
    }

    @Test
    fun memberAndOrphanedAuthorsReportAsUserAndSponsored() {
        // OBLAVIK keeps its own origin, MEMBER_SCRAPED reports USER, ORPHANED reports SPONSORED,
        // and no author type gives a null origin. toTrackingItem(0) passes only the position.
        assertEquals(Action2.RecipeOrigin.USER, recipe(RecipeAuthorType.MEMBER_SCRAPED).toTrackingItem(0).origin)
        assertEquals(Action2.RecipeOrigin.SPONSORED, recipe(RecipeAuthorType.ORPHANED).toTrackingItem(0).origin)
        assertNull(recipe(null).toTrackingItem(0).origin)
    }
}
