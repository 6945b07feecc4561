/*
 * Singleton pause event that is three things at once: a stamps interaction with kind PAUSE, an
 * AppsFlyer event, and a ComponentInteraction describing a Menu2 button click. Each interface
 * reads its own members from this one object, so changing one does not change the others.
 */
package app.loyalty.stamps

import app.analytics.appsflyer.AppsFlyerEvent
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.InteractionKind

object PauseStampsEvent :
    AbstractDorviRelEvent(InteractionKind.PAUSE),
    ComponentInteraction,
    AppsFlyerEvent {

    override val eventName = "af_purchase_stamps_pause"

    override val action = ComponentInteraction.ActionType.ClickAction

    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
        section = AnalyticsComponent.Section.DorviRel,
        componentType = AnalyticsComponent.ComponentType.Menu2,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Koopzegels pauzeren",
    )
}
