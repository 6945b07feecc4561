package app.recipe

import analytics.NowTimestamp
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.recipe2.RecipeModelViewData
import app.search.params.SearchFiltersParam
import app.search.params.SearchSortingParam
import app.tracking.recipe.toTrackingItem
import java.util.Locale

/**
 * Component for `recipe_click` events used to track when user selects a recipe
 * **During search**
 *
 * @param recipe: Recipe that was selected
 * @param position: position of the recipe in the results list
 * @param filters: what filters the user had applied to get to the recipe they opened
 * @param sortOrder: how the list were sorted
 */

internal class RecipeClickComponent(
    recipe: RecipeModelViewData,
    position: Int,
    sortOrder: String,
    filters: Map<String, List<String>>?,
) : AnalyticsEvent2, ActionComponent {
    override val name = AnalyticsEvent.RECIPE_CLICK
    override val actionType: ActionType? = null

    /**
     * The timestamp is read once, when the component is built, not when the event is sent.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * An empty flattened list becomes null. The joined string is cut to 100 characters, so a
     * 150-character join keeps only its first 100. The second empty check catches a list of empty
     * strings that joins to "".
     */
    private val filtersValue: String? = filters?.let {
        SearchFiltersParam.flattenFilters(filters, false)
    }
        ?.takeIf { it.isNotEmpty() }
        ?.joinToString(",")
        ?.take(100)
        ?.takeIf { it.isNotEmpty() }

    /**
     * A blank sort order sends no sorting param. Lowercasing uses the device's default locale, so
     * the same value can differ between locales.
     */
    private val sortingMode = sortOrder.takeIf { it.isNotBlank() }?.lowercase(Locale.getDefault())

    override val params = listOfNotNull(
        // Recipe name and cooking time
        RecipeNameElement(recipe.title),
        RecipeCookingTimeElement(recipe.cookingTimeInMinutes),

        // Position in list
        SearchListPositionElement(position.toLong()),

        // Filters applied by the user and sorting mode
        filtersValue?.let {
            SearchFiltersParam(it)
        },
        sortingMode?.let {
            SearchSortingParam(it)
        },
    )
    override val action = ActionComponent.ActionComponentType.SELECT_RECIPE

    /**
     * Holds one tracking action for the chosen recipe, at the same position sent in the params.
     */
    override val recipes: List<Action2> = listOf(
        recipe.toTrackingItem(
            position = position
        )
    )

    override val section: AppSection? = null
}
