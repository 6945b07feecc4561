/*
 * Builds the click event for a debit card having been connected. The caller supplies the title
 * text and the subsection screen. Component, action, section and the reference "debit card
 * connected" are fixed, and the timestamp is taken once at construction.
 */
package app.debitcard.tracking

import analytics.NowTimestamp
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction
import my.EventParam
import my.StringEventParam

class DebitCardConnectedEvent(label: String, subComponent: String) : AnalyticsEvent2 {
    private val type = AnalyticsEvent.COMPONENT_INTERACTION
    private val component = ComponentTypeParam(ComponentType.BUTTON)
    private val event = ComponentActionParam(PromptAction.CLICK)
    private val sectionParam = ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION)
    /**
     * subComponent is a screen value string, resolved to a screen through AppScreen.findByValue
     * once, when the event is built.
     */
    private val subSection = ComponentSubSectionParam(AppScreen.findByValue(subComponent))
    /**
     * The label is used as given, so identical labels are told apart only by subsection.
     */
    private val title = ComponentTitleParam(label)
    private val ref = ComponentReferenceParam("debit card connected")
    private val events = listOf(component, event, sectionParam, subSection, title, ref)
    override val name: AnalyticsEvent
        get() = type
    override val section: AppSection?
        get() = null
    override val actionType: ActionType?
        get() = null
    override val params: List<EventParam<*>>
        get() = events
    /**
     * The timestamp is fixed at construction, like the other events here that take constructor
     * arguments.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
}
