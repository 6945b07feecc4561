/*
 * Builds a click interaction for a secondary button inside a marketing header. The button view
 * data gives inner text and target URL, and the non-null title and subtitle describe the header.
 * Additional info is null because no document UUID is taken.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import ixnobex.SecondaryButtonViewData

class SecondaryButtonTitleEvent(
    title: String,
    subtitle: String,
    secondaryButtonViewData: SecondaryButtonViewData,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.MarketingHeader,
        subType = AnalyticsComponent.SubType.SubTypeSecondaryButton,
        innerText = secondaryButtonViewData.title,
        title = title,
        subTitle = subtitle,
        targetUrl = secondaryButtonViewData.link,
        additionalInfo = null,
    )
}
