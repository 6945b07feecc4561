/*
 * Shared base for the scratch button click events. It fixes the event name and four common
 * parameters, and subclasses such as MenuScreen append their own title.
 */
package app.scratchcard

import builder.formatMessage
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

internal abstract class ScratchScreenBase(timestamp: Long) : AnalyticsEvent2 {
    /**
     * Subclass initializers read this list, which is ready by then because base class properties
     * are initialized first. The reference is always overview.
     */
    val baseItems: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam("digital savings - ".formatMessage(timestamp)),
        ComponentReferenceParam("overview"),
    )
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
}
