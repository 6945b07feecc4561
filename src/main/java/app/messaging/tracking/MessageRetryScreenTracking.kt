/*
 * Describes a fixed click interaction on a button inside the messaging team's message-center
 * modal, with constant inner text and title.
 */
package app.messaging.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class MessageRetryScreenTracking: ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    /**
     * Nothing is passed in, so every instance reports identical component values and differs only
     * by object identity.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.Messaging,
            componentType = AnalyticsComponent.ComponentType.Modal,
            section = AnalyticsComponent.Section.MessageCenter,
            subType = AnalyticsComponent.SubType.SubTypeButton,
            innerText = "Probeer opnieuw",
            title = "menu"
        )
}
