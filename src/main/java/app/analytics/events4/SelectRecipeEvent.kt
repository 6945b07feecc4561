package app.analytics.events4

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.recipe2.RecipeModelViewData
import app.recipe2.RecipeViewDataUtils

class SelectRecipeEvent(
    recipe: RecipeModelViewData
) : ActionComponent {

    override val componentType: ActionComponentType
        get() = ActionComponentType.SELECT_RECIPE

    /**
     * Always reports position 0, whatever the recipe's place in a list.
     */
    override val actions: List<Action2> = listOf(RecipeViewDataUtils.toListItem(recipe, 0))
}
