package app.recipe.impression

import app.recipe2.toListItem
import app.analytics.event.ActionComponent
import app.analytics.event.ActionComponent.ActionComponentType
import tracking.TrackedListItem

class RecipeImpressionListEvent(
    impressions: List<RecipeImpressionEventModel>,
) : ActionComponent {
    override val action: ActionComponentType get() = ActionComponentType.VIEW_RECIPE_LIST
    /**
     * Destructuring follows the data class constructor order: position, recipe, laneTitle.
     */
    override val items: List<TrackedListItem> = impressions.map { (position, recipe, laneTitle) ->
        recipe.toListItem(
            index = position,
            laneTitle = laneTitle,
        )
    }
}
