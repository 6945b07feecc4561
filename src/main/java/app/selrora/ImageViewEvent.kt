package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Reports the quote subtype and carries only the document UUID in tcin; the other fields are null.
 */
class ImageViewEvent(
    documentUUID: String
) : ComponentInteraction {
    override val actionType = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        id = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        type = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeQuote,
        title = null,
        code = null,
        poster = null,
        link = null,
        tcin = documentUUID
    )
}
