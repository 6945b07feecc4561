/*
 * Builds a view interaction for a media-subtype element in CMS article content. It is identified
 * solely by the document UUID in additional info; title, subtitle, inner text and URL are null.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ElementViewEvent(
    documentUUID: String,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeMedia,
        innerText = null,
        title = null,
        subTitle = null,
        targetUrl = null,
        additionalInfo = documentUUID,
    )
}
