/*
 * Builds a component interaction analytics event for deleting a favorite list. Its title, action,
 * operation and type params are each derived from the action passed in, while the section param is
 * the same for both actions.
 */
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
 * Interaction event for deleting a favorite list. DELETE records opening the delete menu; CONFIRM_DELETE
 * records confirming in the prompt. Every param below switches on that value.
 */
class FavoriteListDeleteEvent(
    eventType: FavoriteListDeleteAction,
) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Evaluated once when the event is constructed.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")

    /**
     * Both stay null for this event; the screen is carried by ComponentSectionParam instead.
     */
    override val section: AppSection? = null
    override val actionType: ActionType? = null

    /**
     * Params are fixed at construction in this order: title, section, action, operation, type.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTitleParam(
            when (eventType) {
                // The title is the Dutch label of the menu entry for DELETE and of the prompt
                // button for CONFIRM_DELETE.
                FavoriteListDeleteAction.DELETE -> "Categorie verwijderen"
                FavoriteListDeleteAction.CONFIRM_DELETE -> "Verwijderen"
            },
        ),
        ComponentSectionParam(AppScreen.RECIPE_FAVORITE_LIST),
        ComponentActionParam(
            when (eventType) {
                // For example, DELETE yields OPEN with MENU type, while CONFIRM_DELETE yields
                // CLICK with BUTTON type.
                FavoriteListDeleteAction.CONFIRM_DELETE -> PromptAction.CLICK
                FavoriteListDeleteAction.DELETE -> PromptAction.OPEN
            },
        ),
        ComponentOperationParam(
            when (eventType) {
                FavoriteListDeleteAction.DELETE -> UiActionName.RECIPE_FAVORITE_LIST_DELETE_OPEN
                FavoriteListDeleteAction.CONFIRM_DELETE -> UiActionName.RECIPE_FAVORITE_LIST_DELETE_CONFIRM
            },
        ),
        ComponentTypeParam(
            when (eventType) {
                FavoriteListDeleteAction.CONFIRM_DELETE -> ComponentType.BUTTON
                FavoriteListDeleteAction.DELETE -> ComponentType.MENU
            },
        ),
    )
}
