/*
 * Builds a click interaction for a primary button in a marketing header. The type flag only
 * controls additional info: true sets it to the text "Sticky button" and false leaves it null.
 * Title, subtitle and button data pass through as in the other header events.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import ixnobex.PrimaryButtonViewData

class StickyButtonEvent(
    title: String,
    subtitle: String,
    type: Boolean,
    primaryButtonViewData: PrimaryButtonViewData,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.MarketingHeader,
        subType = AnalyticsComponent.SubType.SubTypePrimaryButton,
        innerText = primaryButtonViewData.title,
        title = title,
        subTitle = subtitle,
        targetUrl = primaryButtonViewData.link,
        additionalInfo = if (type) "Sticky button" else null,
    )
}
