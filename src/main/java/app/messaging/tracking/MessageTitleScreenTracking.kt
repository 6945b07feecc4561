/*
 * Describes a view interaction in the message-center modal whose title comes from the caller.
 */
package app.messaging.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class MessageTitleScreenTracking(title: String): ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction

    /**
     * The caller's title is the only value that differs between instances.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.Messaging,
            componentType = AnalyticsComponent.ComponentType.Modal,
            section = AnalyticsComponent.Section.MessageCenter,
            title = title
        )
}
