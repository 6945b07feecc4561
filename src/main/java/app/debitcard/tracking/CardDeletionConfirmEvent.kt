/*
 * Records the answer given in the card-deletion confirmation as a button click under debit card
 * tokenization and profile settings. The Boolean changes only the title, and all other parameters
 * are fixed. The timestamp is captured once, when the object is built, so the event should be
 * created at the moment of the choice.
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

class CardDeletionConfirmEvent(confirm: Boolean) : AnalyticsEvent2 {
    private val type = AnalyticsEvent.COMPONENT_INTERACTION
    private val component = ComponentTypeParam(ComponentType.BUTTON)
    private val event = ComponentActionParam(PromptAction.CLICK)
    private val sectionParam = ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION)
    private val subSection = ComponentSubSectionParam(AppScreen.PROFILE_SETTINGS)
    /**
     * confirm = true gives "confirm card deletion", and false gives "cancel card deletion".
     */
    private val label = ComponentTitleParam(
        "${if (confirm) "confirm" else "cancel"} card deletion"
    )
    private val events = listOf(component, event, sectionParam, subSection, label)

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
