/*
 * Adapts a profile AnalyticsEventV3 into a ComponentInteraction. The caller supplies the action,
 * team, section, type and subtype, and the event supplies the inner text, title, subtitle, target
 * URL and additional fields.
 */
package app.profile.convert

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import nl.ah.flutter.profile.AnalyticsEventV3

internal class AnalyticsEventComponent(
    override val action: ComponentInteraction.ActionType,
    team: AnalyticsComponent.ComponentTeam,
    section: AnalyticsComponent.Section,
    type: AnalyticsComponent.ComponentType,
    subType: AnalyticsComponent.SubType,
    analyticsEvent: AnalyticsEventV3,
) : ComponentInteraction {
    /**
     * The event's fields are read once, when the object is constructed. The arguments are
     * positional, so their order must match AnalyticsComponent's constructor.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team,
        section,
        type,
        subType,
        analyticsEvent.componentInnerText,
        analyticsEvent.componentTitle,
        analyticsEvent.componentSubtitle,
        analyticsEvent.componentTargetUrl,
        analyticsEvent.componentAdditional,
    )
}
