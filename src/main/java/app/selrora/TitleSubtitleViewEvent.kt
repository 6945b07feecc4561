/*
 * Builds a view interaction for a shop header with no subtype. The nullable title and base become
 * title and subtitle directly; all other optional fields are null.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class TitleSubtitleViewEvent(
    title: String?,
    base: String?,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ShopHeader,
        subType = null,
        innerText = null,
        title = title,
        subTitle = base,
        targetUrl = null,
        additionalInfo = null,
    )
}
