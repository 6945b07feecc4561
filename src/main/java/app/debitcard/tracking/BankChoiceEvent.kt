/*
 * Builds a component-interaction analytics event for a button click that picks a bank during debit
 * card tokenization. Every parameter is fixed in the constructor: the subsection comes from the
 * analytics values' subCategory, and the reference carries the chosen bank. The params list is
 * built once per instance and returned on each read.
 */
package app.debitcard.tracking

import analytics.NowTimestamp
import app.analytics13.DebitCardTokenizationAnalyticsValues as AnalyticsValues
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

class BankChoiceEvent(analyticsValues: AnalyticsValues, chosenBank: String) : AnalyticsEvent2 {

    private val interactionType = AnalyticsEvent.COMPONENT_INTERACTION
    private val component = ComponentTypeParam(ComponentType.BUTTON)
    private val action = ComponentActionParam(PromptAction.CLICK)
    private val sectionParam = ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION)
    /**
     * The subsection is the only screen value the caller controls here. It is resolved through
     * AppScreen.findByValue once, at construction.
     */
    private val subSection =
        ComponentSubSectionParam(AppScreen.findByValue(analyticsValues.subCategory))
    private val title = ComponentTitleParam("bank choice")
    private val reference = ComponentReferenceParam(chosenBank)
    private val events =
        listOf(component, action, sectionParam, subSection, title, reference)

    override val name: AnalyticsEvent
        get() = interactionType
    override val section: AppSection?
        get() = null
    override val actionType: ActionType?
        get() = null
    override val params: List<EventParam<*>>
        get() = events
    /**
     * The timestamp is stored at construction, so an instance sent later still carries its
     * creation time. The objects in this package read the time on each access instead.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
}
