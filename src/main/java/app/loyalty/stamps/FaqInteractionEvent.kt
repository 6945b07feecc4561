/*
 * Component-interaction event for a click on an FAQ entry, implementing both
 * app.tracking6.AnalyticsEvent and AnalyticsEvent2. The question text becomes the title parameter;
 * the type, action, reference and section parameters are fixed, and section and action type are
 * null.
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

internal class FaqInteractionEvent(question: String) : app.tracking6.AnalyticsEvent, AnalyticsEvent2 {
    /**
     * This AnalyticsEvent is the imported my.AnalyticsEvent, not the app.tracking6 interface named
     * in the class header.
     */
    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.FAQ),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam(question),
        ComponentReferenceParam("veelgestelde vragen"),
        ComponentSectionParam("koopzegels")
    )

    override val section: AppSection? = null

    override val actionType: ActionType? = null
}
