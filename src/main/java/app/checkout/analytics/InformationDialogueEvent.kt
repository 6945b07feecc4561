/*
 * Describes the display of an information dialogue in checkout as a component-interaction view
 * event, titled with the caller's string.
 */
package app.checkout.analytics

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import tracking.EventContext
import tracking.EventOrigin
import my.PromptAction
import my.StringEventParam

class InformationDialogueEvent(title: String) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Unlike the other events here, the component type is a raw string rather than a ComponentType
     * constant, and the reference is the fixed value "NPL".
     */
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam("information dialogue"),
        ComponentSectionParam(AppScreen.CHECKOUT),
        ComponentActionParam(PromptAction.VIEW),
        ComponentTitleParam(title),
        ComponentReferenceParam("NPL"),
    )
    override val context: EventContext? get() = null
    override val origin: EventOrigin? get() = null
}
