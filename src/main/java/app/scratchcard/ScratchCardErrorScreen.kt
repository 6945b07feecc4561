/*
 * Builds a component-interaction analytics event for showing the scratch card error overlay titled
 * "pas op verlies je kraskaarten niet".
 */
package app.scratchcard

import builder.formatWithPrefix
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

class ScratchCardErrorScreen(
    timestamp: Long
) : AnalyticsEvent2 {
    override val name: AnalyticsEvent
        get() = AnalyticsEvent.COMPONENT_INTERACTION
    override val section: AppSection? get() = null
    override val actionType: ActionType? get() = null

    /**
     * The reference is always "error". The title string is the same one ScratchingWarningScreen
     * uses as its reference, which ties clicks in that overlay back to this view.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.VIEW),
        ComponentActionParam(PromptAction.OVERLAY),
        ComponentSectionParam(timestamp.formatWithPrefix("digital savings - ")),
        ComponentTitleParam("pas op verlies je kraskaarten niet"),
        ComponentReferenceParam("error")
    )

}
