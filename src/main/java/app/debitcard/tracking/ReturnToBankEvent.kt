/*
 * Click event for the buttons of the DCT_PUSH screen in debit card tokenization. The Boolean
 * chooses which button is reported. Section, subsection and parameter order are fixed, and the
 * timestamp is taken at construction.
 */
package app.debitcard.tracking

import analytics.NowTimestamp
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction
import my.EventParam
import my.StringEventParam

class ReturnToBankEvent(confirm: Boolean) : AnalyticsEvent2 {

    private val interactionType = AnalyticsEvent.COMPONENT_INTERACTION
    private val component = ComponentTypeParam(ComponentType.BUTTON)
    private val action = ComponentActionParam(PromptAction.CLICK)
    private val sectionParam = ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION)
    private val subSection = ComponentSubSectionParam(AppScreen.DCT_PUSH)
    /**
     * true reports "confirm" and false reports "return to bank". Unlike CardDeletionConfirmEvent,
     * the flag picks the whole title rather than a prefix.
     */
    private val title = ComponentTitleParam(if (confirm) "confirm" else "return to bank")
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
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
}
