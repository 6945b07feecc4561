/*
 * Singleton click event for the button on the CONNECT_SELDENEX screen within debit card
 * tokenization. Its five parameters are fixed and shared by every send.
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

/**
 * Click on the bonus-card connect button. Its timestamp is read anew each time it is
 * accessed.
 */
object ConnectSeldeNexEvent : AnalyticsEvent2 {

    private val interactionType = AnalyticsEvent.COMPONENT_INTERACTION
    private val component = ComponentTypeParam(ComponentType.BUTTON)
    private val action = ComponentActionParam(PromptAction.CLICK)
    private val sectionParam = ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION)
    private val subSection = ComponentSubSectionParam(AppScreen.CONNECT_SELDENEX)
    /**
     * The title reuses the subsection screen's value, so title and subsection carry the same text.
     * ConnectCardCloseEvent has the same section and subsection and differs only by the title
     * "close". The two stay distinct only while this value differs from "close".
     */
    private val title = ComponentTitleParam(AppScreen.CONNECT_SELDENEX.value)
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
