/*
 * Builds a component interaction analytics event for renaming a favorite list. Only the operation
 * param depends on whether the rename was opened or saved.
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

class FavoriteListTitleEditEvent(
    eventType: FavoriteListTitleEditAction,
) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Evaluated once when the event is constructed.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")

    override val section: AppSection? = null
    override val actionType: ActionType? = null

    /**
     * Title, section, click action and button type are identical for both actions, so OPEN and
     * SAVE events differ only in the operation.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTitleParam("Naam wijzigen"),
        ComponentSectionParam(AppScreen.RECIPE_FAVORITE_LIST),
        ComponentActionParam(PromptAction.CLICK),
        ComponentOperationParam(
            when (eventType) {
                FavoriteListTitleEditAction.OPEN -> UiActionName.RECIPE_FAVORITE_LIST_TITLE_EDIT_OPEN
                FavoriteListTitleEditAction.SAVE -> UiActionName.RECIPE_FAVORITE_LIST_TITLE_EDIT_SAVE
            },
        ),
        ComponentTypeParam(ComponentType.BUTTON),
    )
}
