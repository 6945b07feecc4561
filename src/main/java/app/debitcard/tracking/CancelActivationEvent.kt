/*
 * Describes a click on the cancel-activation button as a component-interaction event with a fixed
 * list of five parameters. Unlike the other events here, it passes literal strings for section and
 * subsection instead of AppScreen constants.
 */
package app.debitcard.tracking

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

class CancelActivationEvent : AnalyticsEvent2 {

    private val interactionType = AnalyticsEvent.COMPONENT_INTERACTION
    private val component = ComponentTypeParam(ComponentType.BUTTON)
    private val action = ComponentActionParam(PromptAction.CLICK)
    /**
     * Section and subsection are plain strings, so changing an AppScreen value does not change
     * this event.
     */
    private val sectionParam = ComponentSectionParam("dct")
    private val subSection = ComponentSubSectionParam("activation")
    private val title = ComponentTitleParam("cancel activation")
    private val events =
        listOf(component, action, sectionParam, subSection, title)

    override val name: AnalyticsEvent
        get() = interactionType
    override val section: AppSection?
        get() = null
    override val actionType: ActionType?
        get() = null
    override val params: List<EventParam<*>>
        get() = events
    /**
     * Each access calls AnalyticsEvent2.Clock2.now2() again instead of storing a value or using
     * NowTimestamp.
     */
    override val timestamp: Long
        get() = AnalyticsEvent2.Clock2.now2()
}
