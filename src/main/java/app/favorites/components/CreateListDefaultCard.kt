/*
 * Describes the same create-list modal button as CreateListCard, but for when no list id is known:
 * additionalInfo stays null and the button text differs.
 */
package app.favorites.components

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class CreateListDefaultCard(
    isProductDetailPage: Boolean
): ComponentInteraction {
    private val createListTitle = ComponentInteraction.ActionType.OtherAction("create new list")

    /**
     * isProductDetailPage true picks Pdp, otherwise Product2; the component is built once per
     * instance and never changes.
     */
    private val card = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = if (isProductDetailPage) AnalyticsComponent.Section.Pdp else AnalyticsComponent.Section.Product2,
        componentType = AnalyticsComponent.ComponentType.Modal,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Lijstjes",
        title = "Maak een nieuw lijstje",
        subTitle = null,
        targetUrl = null,
        additionalInfo = null
    )

    /**
     * Each read returns the stored action and component.
     */
    override val action get() = createListTitle
    override val component get() = card
}
