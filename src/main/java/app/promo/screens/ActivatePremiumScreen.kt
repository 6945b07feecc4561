/*
 * Builds a fixed component-interaction analytics event for the activate button of the premium
 * upsell pop-up, carrying both a list of params and a component descriptor.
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

class ActivatePremiumScreen(screenName: String) : AnalyticsEvent2, ComponentInteraction {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Only the section varies with the constructor: the screen name follows "premium ", so "home"
     * gives "premium home".
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.COMPONENT),
        ComponentActionParam("click"),
        ComponentTitleParam("vergroot je voordeel"),
        ComponentReferenceParam("upsell"),
        ComponentOperationParam("activeer"),
        ComponentSectionParam("premium ${screenName}")
    )
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction
    /**
     * Describes the pop-up button by team, section, component type and button subtype, plus its
     * visible text and title.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.Subscriptions,
        section = AnalyticsComponent.Section.SelnoNia,
        componentType = AnalyticsComponent.ComponentType.PopUp,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Activeer Mijn Buurtwinkel Premium",
        title = "Vergroot je voordeel met Buurtwinkel Premium voor €12 per jaar"
    )
}
