package app.recipe.event

import analytics.NowTimestamp
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import my.UiActionName

/**
 * Interaction event for deleting a favorite list. DELETE records opening the delete menu; PROMPT
 * records confirming in the prompt. Every param below switches on that value.
 */
class FavoriteListDeleteEvent(
    eventType: Alternative,
) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")

    override val section: AppSection? = null
    override val actionType: ActionType? = null

    override val params: List<EventParam<*>> = listOf(
        ComponentTitleParam(
            when (eventType) {
                Alternative.DELETE -> "Categorie verwijderen"
                Alternative.PROMPT -> "Verwijderen"
            },
        ),
        ComponentSectionParam(AppScreen.RECIPE_FAVORITE_LIST),
        ComponentActionParam(
            when (eventType) {
                // Deliberately crossed: the prompt confirmation logs CLICK on a BUTTON, while the
                // menu entry logs OPEN on a MENU.
                Alternative.PROMPT -> PromptAction.CLICK
                Alternative.DELETE -> PromptAction.OPEN
            },
        ),
        ComponentOperationParam(
            when (eventType) {
                Alternative.DELETE -> UiActionName.RECIPE_FAVORITE_LIST_DELETE_OPEN
                Alternative.PROMPT -> UiActionName.RECIPE_FAVORITE_LIST_DELETE_CONFIRM
            },
        ),
        ComponentTypeParam(
            when (eventType) {
                Alternative.PROMPT -> ComponentType.BUTTON
                Alternative.DELETE -> ComponentType.MENU
            },
        ),
    )
}
