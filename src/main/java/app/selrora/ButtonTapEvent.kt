/*
 * Builds a click interaction on a link element in CMS article content. Base and type become title
 * and subtitle, and null values pass through unchanged. The document UUID is carried as additional
 * info.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ButtonTapEvent(
    documentUUID: String,
    base: String?,
    type: String?,
    targetUrl: String,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ClickAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeLink,
        innerText = null,
        title = base,
        subTitle = type,
        targetUrl = targetUrl,
        additionalInfo = documentUUID
    )
}
