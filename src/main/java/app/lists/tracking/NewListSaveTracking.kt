/*
 * Records saving a newly created list in two analytics formats at once. As an AnalyticsEvent2 it
 * carries a timestamp and a parameter list; as a ComponentInteraction it carries a modal
 * descriptor and a named action. Both describe the save button in the favorites overview, so one
 * instance can be handed to either tracking API.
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

class NewListSaveTracking() : AnalyticsEvent2, ComponentInteraction {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val timestamp = Instant.now().toEpochMilli()

    /**
     * The getter reads listModel, which is declared further down. This works because the getter
     * runs only after construction, while params is built eagerly and does not depend on
     * listModel.
     */
    override val component: AnalyticsComponent
        get() = listModel

    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK), // todo: is this correct, or does this perhaps need another PromptAction
        ComponentSectionParam(AppScreen.FAVORITES),
        ComponentSubSectionParam(AppScreen.FAVORITES_OVERVIEW),
        ComponentTitleParam("create new list - save")
    )

    // Model
    private val listModel: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.FavoritesOverview,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Opslaan",
        title = "Nieuw lijstje"
    )

    // Actions
    private val createListEvent = ComponentInteraction.ActionType.OtherAction("create new list")

    /**
     * The action label differs from the title parameter above, so the two formats report different
     * strings for the same save.
     */
    override val action: ComponentInteraction.ActionType
        get() = createListEvent
}
