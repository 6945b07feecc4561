package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Media subtype view: only the document UUID is sent, in tcin, and every other optional field is
 * null.
 */
class ElementViewEvent(
    documentUUID: String,
) : ComponentInteraction {
    override val actionType = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        id = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        type = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeMedia,
        title = null,
        code = null,
        poster = null,
        link = null,
        tcin = documentUUID,
    )
}
