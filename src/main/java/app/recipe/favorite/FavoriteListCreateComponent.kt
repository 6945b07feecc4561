/*
 * Analytics interaction event for a click on the button that creates a new favorite category for a
 * recipe. Its getter rebuilds the params on each read from the stored source and recipe id. The
 * section is the source's page key, and the reference is the id as text.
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

class FavoriteListCreateComponent(
    private val source: RecipeSource,
    private val recipeId: Long,
) : TrackingEvent {

    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    override val params: List<EventParam<*>>
        get() = listOf(
            ComponentTypeParam(ComponentType.BUTTON),
            ComponentActionParam(PromptAction.CLICK),
            ComponentOperationParam(UiActionName.RECIPE_FAVORITE_LIST_CREATE),
            ComponentTitleParam("Maak een nieuwe categorie"),
            ComponentSectionParam(source.toPageKey()),
            ComponentReferenceParam(recipeId.toString()),
        )
}
