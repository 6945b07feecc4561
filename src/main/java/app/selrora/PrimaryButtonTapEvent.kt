/*
 * Builds a click interaction for a primary button in CMS article content. The button view data
 * supplies inner text from its title and target URL from its link. Base and type become title and
 * subtitle, and the document UUID fills additional info.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import ixnobex.PrimaryButtonViewData

class PrimaryButtonTapEvent(
    documentUUID: String,
    base: String?,
    type: String?,
    primaryButtonViewData: PrimaryButtonViewData,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypePrimaryButton,
        innerText = primaryButtonViewData.title,
        title = base,
        subTitle = type,
        targetUrl = primaryButtonViewData.link,
        additionalInfo = documentUUID,
    )
}
