/*
 * Describes a click on an item inside a home lane as a page-entries component. The lane title
 * becomes the title and the item title becomes the inner text, and the item's link kind is turned
 * into a short label stored in additionalInfo.
 */
package app.analytics.events4

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import ixnobex.SelroRaItem

class LaneItemPage(
    laneTitle: String,
    itemTitle: String,
    itemLink: String,
    itemLinkType: SelroRaItem.ItemLinkKind,
) : ComponentInteraction {

    /**
     * These labels are written to additionalInfo, and each ItemLinkKind maps to the constant with
     * the same name.
     */
    enum class LinkType(val label: String) {
        PRODUCT_SHELF("product"),
        RECIPE("recipe"),
        FLEX_PAGE("zalbebex"),
        WEBFLOW("webflow"),
        URL("url"),
        IN_APP_LINK("in-app-link"),
        UNSUPPORTED("unsupported"),
    }

    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikHome,
            componentType = AnalyticsComponent.ComponentType.PageEntries2,
            subType = null,
            innerText = itemTitle,
            title = laneTitle,
            subTitle = null,
            targetUrl = "/$itemLink",
            additionalInfo = when (itemLinkType) {
                SelroRaItem.ItemLinkKind.PRODUCT_SHELF -> LinkType.PRODUCT_SHELF.label
                SelroRaItem.ItemLinkKind.RECIPE -> LinkType.RECIPE.label
                SelroRaItem.ItemLinkKind.FLEX_PAGE -> LinkType.FLEX_PAGE.label
                SelroRaItem.ItemLinkKind.WEBFLOW -> LinkType.WEBFLOW.label
                SelroRaItem.ItemLinkKind.URL -> LinkType.URL.label
                SelroRaItem.ItemLinkKind.IN_APP_LINK -> LinkType.IN_APP_LINK.label
                SelroRaItem.ItemLinkKind.UNSUPPORTED -> LinkType.UNSUPPORTED.label
            },
        )
}
