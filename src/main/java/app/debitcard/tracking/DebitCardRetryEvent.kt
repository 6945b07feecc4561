/*
 * Click event for a retry button in debit card tokenization. Only the subsection varies, taken
 * from the caller's subCategory. The title "retry" and the reference are fixed, and the timestamp
 * is taken when the object is built.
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

class DebitCardRetryEvent(subCategory: String) : AnalyticsEvent2 {
    private val type = AnalyticsEvent.COMPONENT_INTERACTION
    private val component = ComponentTypeParam(ComponentType.BUTTON)
    private val event = ComponentActionParam(PromptAction.CLICK)
    private val sectionParam = ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION)
    /**
     * This uses the same AppScreen.findByValue lookup as BankChoiceEvent and
     * DebitCardConnectedEvent, so a given subCategory string maps to the same screen across these
     * events.
     */
    private val subSection = ComponentSubSectionParam(AppScreen.findByValue(subCategory))
    private val label = ComponentTitleParam("retry")
    /**
     * The reference is always "generic", the same text ErrorNotificationEvent sends as its
     * notification value.
     */
    private val ref = ComponentReferenceParam("generic")
    private val events = listOf(component, event, sectionParam, subSection, label, ref)
    override val name: AnalyticsEvent
        get() = type
    override val section: AppSection?
        get() = null
    override val actionType: ActionType?
        get() = null
    override val params: List<EventParam<*>>
        get() = events
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
}
