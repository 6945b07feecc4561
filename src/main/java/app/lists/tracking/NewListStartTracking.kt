/*
 * Records the start of new-list creation in two analytics formats. As an AnalyticsEvent2 it sends
 * parameters for a plus button in the favorites overview; as a ComponentInteraction it exposes a
 * button list descriptor and a named action. One instance can be passed to both the event-based
 * and the component-based trackers.
 */
package app.lists.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import java.time.Instant

class NewListStartTracking() : AnalyticsEvent2, ComponentInteraction {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val timestamp = Instant.now().toEpochMilli()

    /**
     * Reads listModel through a getter rather than copying it into a field, so its later
     * declaration is already initialised whenever the getter is called after construction.
     */
    override val component: AnalyticsComponent
        get() = listModel

    /**
     * The two formats name the component differently: PLUS as the component type here, and
     * ButtonList in the descriptor below.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.PLUS),
        ComponentActionParam(PromptAction.CLICK), // todo: is this correct, or does this perhaps need another PromptAction
        ComponentSectionParam(AppScreen.FAVORITES),
        ComponentSubSectionParam(AppScreen.FAVORITES_OVERVIEW),
        ComponentTitleParam("create new list - start")
    )

    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoritesOverview,
        componentType = AnalyticsComponent.ComponentType.ButtonList,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Maak een nieuw lijstje",
        title = "Favoriete lijstjes"
    )

    // Actions
    private val initializeListEvent = ComponentInteraction.ActionType.OtherAction("initialize new list")

    override val action: ComponentInteraction.ActionType
        get() = initializeListEvent
}
