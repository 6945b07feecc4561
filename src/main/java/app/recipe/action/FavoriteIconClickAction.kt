/*
 * Describes a click on the heart icon of a recipe detail screen as a generic COMPONENT_INTERACTION
 * event, built from flat component parameters rather than the AnalyticsComponent descriptor the
 * other recipe actions use. It also attaches the recipe as tracking data through recipes and does
 * not override timestamp.
 */
package app.recipe.action

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.cooking.base.toTrackingData
import app.models.RecipeSource
import app.recipe.favorite.toPageKey
import app.recipe.viewdata.RecipeDetailViewData
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.UiActionName
import my.PromptAction

class FavoriteIconClickAction(
    recipeViewData: RecipeDetailViewData
) : AnalyticsEvent2, ActionComponent {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Only the recipe id varies per instance. Type, action, operation, title and section are
     * constants, with the section taken from the page key of RecipeSource.RECIPE_DETAILS.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentOperationParam(UiActionName.RECIPE_FAVORITE_INITIALIZE),
        ComponentTitleParam(FAVORITE_TYPE),
        ComponentSectionParam(RecipeSource.RECIPE_DETAILS.toPageKey()),
        ComponentReferenceParam(recipeViewData.recipeId.toString())
    )

    override val action: ActionComponent.ActionComponentType = ActionComponent.ActionComponentType.CLICK_FAVORITE_ICON
    /**
     * This is always a single-element list holding this recipe's tracking data.
     */
    override val recipes: List<Action2> = listOf(recipeViewData.toTrackingData(null))

    companion object {
        private const val FAVORITE_TYPE = "heart"
    }
}
