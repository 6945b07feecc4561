/*
 * Builds a view-action interaction for a brand header that carries only a non-null title. Subtype,
 * subtitle, inner text, target URL and additional info are all null.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class TitleTapEvent(
    title: String,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.BrandHeader,
        subType = null,
        innerText = null,
        title = title,
        subTitle = null,
        targetUrl = null,
        additionalInfo = null
    )
}
