/*
 * Reports a recipe chosen in a carousel two ways: as a select-promotion analytics event with
 * promotion params, and as an action component with one tracking item. Both are built once from
 * the constructor arguments.
 */
package app.tracking.recipe

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.recipe2.RecipeModelViewData
import app.recipe2.toListItem
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.CreativeSlotParam
import my.EventParam
import my.LocationIdParam
import my.PromotionIdParam
import my.PromotionNameParam

class CarouselSelectEvent(
    recipe: RecipeModelViewData,
    position: Int,
    laneTitle: String,
    pageRowIndex: Int,
) : AnalyticsEvent2, ActionComponent {

    override val name: AnalyticsEvent = AnalyticsEvent.SELECT_PROMOTION

    /**
     * The creative slot is 1-based, so position 0 is sent as "1"; the promotion name joins the
     * recipe screen and the recipe title with a pipe.
     */
    override val params: List<EventParam<*>> = listOf(
        PromotionIdParam(recipe.id.toString()),
        PromotionNameParam("${AppScreen.RECIPE}|${recipe.title}"),
        CreativeSlotParam((position + 1).toString()),
        LocationIdParam(laneTitle),
    )

    override val section: AppSection? = null
    override val actionType: ActionType? = null

    override val action: ActionComponent.ActionComponentType = ActionComponent.ActionComponentType.SELECT_RECIPE

    /**
     * The position goes in as the selected category and the row index as the section, with a fixed
     * search query label.
     */
    override val recipes: List<Action2> =
        listOf(
            recipe.toListItem(
                air_recipe_selected_category = position,
                air_recipe_section = pageRowIndex,
                search_query = "recipe carousel"
            )
        )

}
