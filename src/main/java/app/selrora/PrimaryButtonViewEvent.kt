/*
 * Builds a click interaction for a primary button in a shop header. The button view data supplies
 * inner text and target URL, and the header's non-null title and subtitle are passed straight
 * through. Additional info is null.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import ixnobex.PrimaryButtonViewData

class PrimaryButtonViewEvent(
    title: String,
    subtitle: String,
    primaryButtonViewData: PrimaryButtonViewData,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ShopHeader,
        subType = AnalyticsComponent.SubType.SubTypePrimaryButton,
        innerText = primaryButtonViewData.title,
        title = title,
        subTitle = subtitle,
        targetUrl = primaryButtonViewData.link,
        additionalInfo = null,
    )
}
