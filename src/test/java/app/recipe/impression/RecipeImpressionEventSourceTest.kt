/*
 * Sends ten recipe impressions through RecipeImpressionEventSource into a recording tracker and
 * checks the batch that comes out. There must be one ViewRecipeImpressionEvent per recipe,
 * followed by one RecipeImpressionListEvent whose recipes keep the place and lane name given with
 * each impression.
 */
package app.recipe.impression

import android.net.Uri
import app.analytics.event.ActionComponent.ActionComponentType
import app.model.RecipeAuthorModel
import app.recipe2.RecipeModelViewData
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Test

/** Recipe impressions go out in batches: one promotion view per recipe, then one recipe-list event with each recipe's place and lane. */
class RecipeImpressionEventSourceTest {

    /**
     * Builds a recipe that differs only by id and title, with every flag set to false except the
     * favourite icon.
     */
    private fun recipe(id: Long) = RecipeModelViewData(
        id = id, title = "recipe $id", cookingTimeInMinutes = 20, images = ImageSource.Urls(emptyList(), false),
        isFavorite = false, author = RecipeAuthorModel(null, null), shouldShowRecipeSource = false,
        shouldShowFavoriteIcon = true, lastShoppedAt = null, nutritionTags = emptyList(), isBudgetRecipe = false,
        showBudgetRecipeLabel = false, isBonusRecipe = false, showBonusRecipe = false,
    )

    @Test
    fun aFullBatchGivesOneViewPerRecipeAndOneListEvent() {
        val tracked = mutableListOf<AnalyticsEvent>()
        // The tracker keeps every event in the order it was sent; trackReferrer is not used here.
        val source = RecipeImpressionEventSource(AnalyticsChangeTracker(), object : EventTracker {
            override fun track(event: AnalyticsEvent) {
                tracked += event
            }
            override fun trackReferrer(referrer: Uri) = Unit
        })

        // the tenth impression fills the batch and sends it
        (0 until 10).forEach { source.track(RecipeImpressionEventModel(it, recipe(it.toLong()), "week menu")) }

        // Ten view events, one for each impression.
        assertEquals(10, tracked.filterIsInstance<ViewRecipeImpressionEvent>().size)
        // The list event is the last one tracked, after all ten views.
        val list = tracked.last() as RecipeImpressionListEvent
        assertEquals(ActionComponentType.VIEW_RECIPE_LIST, list.action)
        // listIndex keeps the position, 0 to 9, given in each model.
        assertEquals((0 until 10).toList(), list.recipes.map { it.listIndex })
        // Every recipe keeps the lane name "week menu" it was tracked with.
        assertEquals(List(10) { "week menu" }, list.recipes.map { it.listName })
    }
}
