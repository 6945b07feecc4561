/*
 * Builds a view-action interaction for a button-subtype element of CMS article content. The
 * element's inner text and target URL are passed through, the document UUID fills additional info,
 * and title and subtitle stay null.
 */
package app.selrora

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class LinkClickEvent(
    documentUUID: String,
    innerText: String,
    targetUrl: String,
) : ComponentInteraction {
    override val action = ComponentInteraction.ActionType.ViewAction
    override val component = AnalyticsComponent(
        team = null,
        section = AnalyticsComponent.Section.BloomreachCms,
        componentType = AnalyticsComponent.ComponentType.ArticleContent,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = innerText,
        title = null,
        subTitle = null,
        targetUrl = targetUrl,
        additionalInfo = documentUUID,
    )

}
