/*
 * Describes a click on a lane-header quick link in the home section. The displayed title arrives
 * already formatted, and the header item alone decides the target path.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.home.lanes.LaneHeaderItem

class SearchResultPage(
    weGiveUpModelViewData: LaneHeaderItem,
    formattedTitle: String,
) : ComponentInteraction {

    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikHome,
            componentType = AnalyticsComponent.ComponentType.QuickLink,
            subType = AnalyticsComponent.SubType.SubTypeLink,
            innerText = formattedTitle,
            title = null,
            subTitle = null,
            targetUrl = when (weGiveUpModelViewData) {
                LaneHeaderItem.AllRecipes -> "/zoeken/recepten"
                is LaneHeaderItem.OblavikMagazines -> "/recept/magazines"
                is LaneHeaderItem.WhatsInYourFridge -> "/zoeken/recepten/wat-heb-je-nog-in-huis"
            },
            additionalInfo = null,
        )
}
