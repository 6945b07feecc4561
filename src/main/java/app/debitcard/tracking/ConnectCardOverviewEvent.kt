package app.debitcard.tracking

import analytics.NowTimestamp
import events.EventMarker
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

/**
 * Component-interaction event for a button click on the card-connect entry in the settings
 * overview. Its timestamp is read each time it is accessed, so
 * every send carries its own time.
 */
object ConnectCardOverviewEvent : EventMarker, AnalyticsEvent2 {

    private val interactionType = AnalyticsEvent.COMPONENT_INTERACTION
    private val component = ComponentTypeParam(ComponentType.BUTTON)
    private val action = ComponentActionParam(PromptAction.CLICK)
    private val sectionParam = ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION)
    private val subSection = ComponentSubSectionParam(AppScreen.PROFILE_SETTINGS)
    private val title = ComponentTitleParam("connect card from settings overview")
    /**
     * Params are sent in this order: type, action, section, subsection, title.
     */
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
    override val timestamp: Long
        get() = NowTimestamp.currentEpochMillis("now(...)")
}
