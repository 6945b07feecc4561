/*
 * Builds a click interaction for a secondary button in CMS article content. The button's title and
 * link become inner text and target URL, and the nullable base and type map to title and subtitle.
 * The document UUID is stored as additional info.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import ixnobex.SecondaryButtonViewData

class SecondaryButtonTapEvent(
    documentUUID: String,
    base: String?,
    type: String?,
    secondaryButtonViewData: SecondaryButtonViewData,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeSecondaryButton,
        innerText = secondaryButtonViewData.title,
        title = base,
        subTitle = type,
        targetUrl = secondaryButtonViewData.link,
        additionalInfo = documentUUID,
    )
}
