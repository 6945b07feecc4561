/*
 * Singleton unpause event built the same way as PauseStampsEvent: kind UNPAUSE, its own AppsFlyer
 * event name, and a Menu2 button click component that differs from the pause event only in
 * innerText. The interaction kind, eventName and component are separate members, so each must be
 * edited on its own.
 */
package app.loyalty.stamps

import app.analytics.appsflyer.AppsFlyerEvent
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.InteractionKind

object UnpauseStampsEvent :
    AbstractDorviRelEvent(InteractionKind.UNPAUSE),
    ComponentInteraction,
    AppsFlyerEvent {
    override val eventName = "af_purchase_stamps_unpause"

    override val action = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.DorviRel,
        componentType = AnalyticsComponent.ComponentType.Menu2,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Koopzegels hervatten",
    )
}
