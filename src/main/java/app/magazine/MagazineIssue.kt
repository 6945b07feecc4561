/*
 * Records a click on a magazine quick link for analytics, under a fixed team, section and link
 * type.
 */
package app.magazine

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class MagazineIssue(
    edition: String,
    index: Int,
): ComponentInteraction {

    companion object {
        val kind = ActionType.ClickAction
    }
    override val action: ActionType = kind

    /**
     * innerText joins edition and index with a dash, so edition "Spring" and index 3 give "Spring
     * - 3"; the last three arguments stay null.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
        section = AnalyticsComponent.Section.OblavikMagazines,
        componentType = AnalyticsComponent.ComponentType.QuickLink,
        subType = AnalyticsComponent.SubType.SubTypeLink,
        innerText = "$edition - $index",
        title = "Oblavik magazines",
        null,
        null,
        null,
    )
}
