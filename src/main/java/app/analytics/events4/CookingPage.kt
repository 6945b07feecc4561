/*
 * Describes a switch between the two cooking tabs as a tab-navigation-bar analytics component,
 * which is fixed at construction. The chosen page sets both the tab text and the target path, and
 * page is only read while the component is built.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class CookingPage(
    page: CookingPageType
) : ComponentInteraction {

    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.SwitchAction

    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikHome,
            componentType = AnalyticsComponent.ComponentType.TabNavigationBar,
            subType = AnalyticsComponent.SubType.SubTypeTab,
            innerText = when (page) {
                CookingPageType.COOKING_OVERVIEW -> "Oblavik"
                CookingPageType.COOKING_COOKBOOK -> "Mijnrecepten"
            },
            title = null,
            subTitle = null,
            targetUrl = when (page) {
                CookingPageType.COOKING_OVERVIEW -> "/recepten"
                CookingPageType.COOKING_COOKBOOK -> "/recepten/favorieten"
            },
            additionalInfo = null,
        )
}
