/*
 * Describes, for analytics, a tap on the create-list button inside a modal: a ComponentInteraction
 * that pairs a fixed "create new list" action with a component description built once from the
 * list id and the page the modal came from.
 */
package app.favorites.components

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.mapping3.formatWebShopItemId

class CreateListCard(
    listId: Long,
    isProductDetailPage: Boolean
): ComponentInteraction {
    private val createListTitle = ComponentInteraction.ActionType.OtherAction("create new list")

    /**
     * Built once per instance, so the section and list id never change afterwards;
     * isProductDetailPage false selects Product2, and the list id goes into additionalInfo
     * formatted by formatWebShopItemId.
     */
    private val card = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = if (isProductDetailPage) AnalyticsComponent.Section.Pdp else AnalyticsComponent.Section.Product2,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Aanmaken",
        title = "Maak een nieuw lijstje",
        subTitle = null,
        targetUrl = null,
        additionalInfo = listId.formatWebShopItemId()
    )

    /**
     * Both getters return the same stored objects on every read.
     */
    override val action get() = createListTitle
    override val component get() = card
}
