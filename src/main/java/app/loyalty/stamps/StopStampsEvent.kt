/*
 * Singleton stop event sent as a stamps interaction with kind ACTION_STOP and as a
 * ComponentInteraction click on a Menu2 button. Unlike PauseStampsEvent and UnpauseStampsEvent, it
 * is not an AppsFlyer event, so it has no eventName.
 */
package app.loyalty.stamps

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.InteractionKind

object StopStampsEvent :
    AbstractDorviRelEvent(InteractionKind.ACTION_STOP),
    ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent =
        AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
            section = AnalyticsComponent.Section.DorviRel,
            componentType = AnalyticsComponent.ComponentType.Menu2,
            subType = AnalyticsComponent.SubType.SubTypeButton,
            innerText = "Koopzegels stoppen",
        )
}
