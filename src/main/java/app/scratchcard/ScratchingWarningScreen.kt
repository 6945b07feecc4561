/*
 * Builds a component-interaction analytics event for a button click inside the scratch card
 * warning overlay, labelled by the caller's button text.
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

class ScratchingWarningScreen(
    timestamp: Long,
    buttonText: String
) : AnalyticsEvent2 {
    override val name: AnalyticsEvent
        get() = AnalyticsEvent.COMPONENT_INTERACTION
    override val section: AppSection? get() = null
    override val actionType: ActionType? get() = null

    /**
     * The title is the clicked button's text. The reference is the overlay title that
     * ScratchCardErrorScreen reports, so both events name the same screen. The section comes from
     * formatWithPrefix applied to the timestamp.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(timestamp.formatWithPrefix("digital savings - ")),
        ComponentTitleParam(buttonText),
        ComponentReferenceParam("pas op verlies je kraskaarten niet")
    )

}
