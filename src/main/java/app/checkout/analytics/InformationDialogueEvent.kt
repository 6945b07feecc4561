package app.checkout.analytics

import app.tracking6.AnalyticsEvent
import tracking.AnalyticsEventName
import my.AppScreen
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import tracking.EventMetadata
import tracking.EventPayload
import my.PromptAction
import my.StringEventParam

/**
 * View of an information dialogue in checkout. Only the title varies between instances.
 */
class InformationDialogueEvent(title: String) : AnalyticsEvent {
    override val name = AnalyticsEventName.COMPONENT_INTERACTION
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam("information dialogue"),
        ComponentSectionParam(AppScreen.CHECKOUT),
        ComponentActionParam(PromptAction.VIEW),
        ComponentTitleParam(title),
        ComponentReferenceParam("NPL"),
    )
    override val metadata: EventMetadata? get() = null
    override val payload: EventPayload? get() = null
}
