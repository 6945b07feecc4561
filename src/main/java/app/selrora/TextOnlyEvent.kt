/*
 * Builds a view interaction for a marketing header identified only by its title. The title may be
 * null and is passed as is; subtype, inner text, URLs and additional info are all null.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class TextOnlyEvent(
    title: String?,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.MarketingHeader,
        subType = null,
        innerText = null,
        title = title,
        subTitle = null,
        targetUrl = null,
        additionalInfo = null,
    )
}
