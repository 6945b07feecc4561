/*
 * Builds a fixed component-interaction analytics event for the more-information button of the
 * premium upsell pop-up, sharing title, reference and section pattern with the activate event.
 */
package app.promo.screens

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam

class MoreInfoPremiumScreen(screenName: String) : AnalyticsEvent2, ComponentInteraction {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * The operation param tells it apart from the activate event; the section is "premium "
     * followed by the screen name.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.COMPONENT),
        ComponentActionParam("click"),
        ComponentTitleParam("vergroot je voordeel"),
        ComponentReferenceParam("upsell"),
        ComponentOperationParam("meer informatie"),
        ComponentSectionParam("premium ${screenName}")
    )
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction
    /**
     * Describes the pop-up without a subtype.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.Subscriptions,
        section = AnalyticsComponent.Section.SelnoNia,
        componentType = AnalyticsComponent.ComponentType.PopUp,
        innerText = "Meer informatie",
        title = "Vergroot je voordeel met Buurtwinkel Premium voor €12 per jaar"
    )
}
