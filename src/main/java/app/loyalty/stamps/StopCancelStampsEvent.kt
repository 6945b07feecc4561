/*
 * Singleton event sent as a stamps interaction with kind ACTION_STOP_CANCEL and as a
 * ComponentInteraction click on a PopUp button. Its component sets both a title and innerText,
 * whereas StopStampsEvent sets only innerText.
 */
package app.loyalty.stamps

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.InteractionKind

object StopCancelStampsEvent :
    AbstractDorviRelEvent(InteractionKind.ACTION_STOP_CANCEL),
    ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent =
        AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.LoyaltyAndSavings,
            section = AnalyticsComponent.Section.DorviRel,
            componentType = AnalyticsComponent.ComponentType.PopUp,
            subType = AnalyticsComponent.SubType.SubTypeButton,
            innerText = "Doorsparen",
            title = "Koopzegels stoppen",
        )
}
