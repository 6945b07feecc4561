/*
 * An impression of the sort menu on the My List screen. It is sent as a component interaction with
 * no action type or section; its four fixed params carry the menu type, the impression action, the
 * screen and the title.
 */
package app.analytics.events3

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction
import java.time.Instant

class SortMenuEvent : AnalyticsEvent2 {
    override val actionType = null

    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    override val section = null

    /**
     * Taken when the event is created, so an instance that is reused keeps its first timestamp.
     */
    override val timestamp = Instant.now().toEpochMilli()

    override val params = listOf(
        ComponentTypeParam(ComponentType.MENU),
        ComponentActionParam(PromptAction.IMPRESSION),
        ComponentSectionParam(AppScreen.MY_LIST),
        ComponentTitleParam("Sorteer producten")
    )
}
