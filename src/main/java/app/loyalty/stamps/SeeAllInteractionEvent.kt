/*
 * Singleton link-click event sent as both an app.tracking6.AnalyticsEvent and an AnalyticsEvent2
 * component interaction. Its title and reference parameters both carry "bekijk alles", and section
 * and action type are null.
 */
package app.loyalty.stamps

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

internal object SeeAllInteractionEvent : app.tracking6.AnalyticsEvent, AnalyticsEvent2 {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.LINK),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam("bekijk alles"),
        ComponentReferenceParam("bekijk alles"),
        ComponentSectionParam("koopzegels")
    )

    override val section: AppSection? = null

    override val actionType: ActionType? = null

}
