/*
 * Analytics interaction event for a click on the save button in the favorite-list flow for a
 * recipe. It uses the same title as FavoriteListActionComponent but a fixed save operation name.
 * Its params are rebuilt on every read from the stored source and recipe id.
 */
package app.recipe.favorite

import my.AnalyticsEvent
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import my.AnalyticsEvent2 as TrackingEvent
import my.UiActionName
import app.models.RecipeSource

class FavoriteListSaveComponent(
    private val source: RecipeSource,
    private val recipeId: Long,
) : TrackingEvent {

    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    override val params: List<EventParam<*>>
        get() = listOf(
            ComponentTypeParam(ComponentType.BUTTON),
            ComponentActionParam(PromptAction.CLICK),
            ComponentOperationParam(UiActionName.RECIPE_FAVORITE_LIST_SAVE),
            ComponentTitleParam("Opslaan"),
            ComponentSectionParam(source.toPageKey()),
            ComponentReferenceParam(recipeId.toString()),
        )
}
