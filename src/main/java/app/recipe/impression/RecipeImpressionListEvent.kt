/*
 * Builds one recipe-list view event that turns every impression in a batch into a list item.
 */
package app.recipe.impression

import app.recipe2.toListItem
import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.analytics.event.ActionComponent.ActionComponentType

class RecipeImpressionListEvent(
    impressions: List<RecipeImpressionEventModel>,
) : ActionComponent {
    override val action: ActionComponentType get() = ActionComponentType.VIEW_RECIPE_LIST
    /**
     * Destructuring follows the model's constructor order, which is position, recipe, lane title;
     * the position goes into the category field and the lane title into the query field.
     */
    override val recipes: List<Action2> = impressions.map { (position, recipe, laneTitle) ->
        recipe.toListItem(
            air_recipe_selected_category = position,
            search_query = laneTitle,
        )
    }
}
