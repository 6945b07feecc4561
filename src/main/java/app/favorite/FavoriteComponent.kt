/*
 * Builds one analytics component-interaction event for the favorite heart button on the product
 * detail screen. The constructor takes the product and its current favorite state, and every value
 * is computed once at construction. The favorite state only chooses the component's inner text.
 * The product's webshop id, passed through formatWebShopItemId, appears twice: as the component's
 * additional info and as the reference param. A changed favorite state therefore needs a new
 * instance.
 */
package app.favorite

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import app.checkout7.Product2
import app.mapping3.formatWebShopItemId
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.UiActionName

class FavoriteComponent(product: Product2, isFavorite: Boolean) : AnalyticsEvent2, ComponentInteraction {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * The three positional nulls fill the parameters between innerText and additionalInfo in
     * AnalyticsComponent's declared order. For example, isFavorite = true selects "Favoriet
     * aanpassen" as the inner text.
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.ProductDetails,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeIcon,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = if(isFavorite) { "Favoriet aanpassen" } else { "Favoriet toevoegen" },
        null,
        null,
        null,
        additionalInfo = product.webshopId.formatWebShopItemId()
    )

    /**
     * This is a free-form OtherAction label rather than one of the predefined action types.
     */
    override val action: ActionType =
        ActionType.OtherAction("initialize favorite")


    override val params: List<@JvmSuppressWildcards EventParam<*>> = listOf(
        ComponentTypeParam(type = ComponentType.BUTTON),
        ComponentActionParam(action = my.ActionType.CLICK.actionTypeName),
        ComponentOperationParam(operation = UiActionName.PRODUCT_FAVORITE_INITIALIZE),
        ComponentTitleParam("heart"),
        ComponentSectionParam(section = AppScreen.PRODUCT_DETAIL),
        ComponentReferenceParam(product.webshopId.formatWebShopItemId())
    )

    /**
     * This event reports no section and no action type; both getters always return null.
     */
    override val section: AppSection?
        get() = null

    override val actionType: my.ActionType?
        get() = null
}
