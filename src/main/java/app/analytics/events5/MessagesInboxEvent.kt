package app.analytics.events5

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Reported as a view of the message-center icon, and it carries a fixed text as its title.
 */
class MessagesInboxEvent : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    /**
     * The unnamed null arguments depend on the constructor parameter order, so reordering those
     * parameters silently shifts them.
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.Messaging,
        section = AnalyticsComponent.Section.MessageCenter,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeIcon,
        null,
        innerText = null,
        title = "Message(s) in inbox",
        null,
        null,
        null,
    )
}
