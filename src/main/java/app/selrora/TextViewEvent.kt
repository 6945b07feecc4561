package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Paragraph subtype view: base and type go to code and poster, so either may be null.
 */
class TextViewEvent(
    documentUUID: String,
    base: String?,
    type: String?,
): ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        id = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeParagraph,
        title = null,
        code = base,
        poster = type,
        targetUrl = null,
        tcin = documentUUID,
    )
}
