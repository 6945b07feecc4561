/*
 * Builds a view interaction for a paragraph element in CMS article content. Base and type map to
 * title and subtitle and may be null. The document UUID goes into additional info, and no target
 * URL is set.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class TextViewEvent(
    documentUUID: String,
    base: String?,
    type: String?,
): ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeParagraph,
        innerText = null,
        title = base,
        subTitle = type,
        targetUrl = null,
        additionalInfo = documentUUID,
    )
}
