/*
 * Builds a view interaction whose component is the quote subtype of CMS article content. The
 * document UUID, stored as additional info, is its only varying value; all other text fields are
 * null.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class ImageViewEvent(
    documentUUID: String
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeQuote,
        innerText = null,
        title = null,
        subTitle = null,
        targetUrl = null,
        additionalInfo = documentUUID
    )
}
