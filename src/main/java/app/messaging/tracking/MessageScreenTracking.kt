/*
 * Describes a fixed view interaction for the message-list modal of the messaging team, identified
 * by its constant title.
 */
package app.messaging.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class MessageScreenTracking: ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction

    /**
     * Sub type and inner text are omitted, so AnalyticsComponent's parameter defaults apply.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.Messaging,
            componentType = AnalyticsComponent.ComponentType.Modal,
            section = AnalyticsComponent.Section.MessageList,
            title = "Je bent helemaal bij"
        )
}
