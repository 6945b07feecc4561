/*
 * Reports a click on a product card's favorite checkbox as a component-interaction analytics
 * event. The parameter list is rebuilt from the two constructor values on each read of params. Its
 * title reflects isFavorite, and its reference carries the product id formatted by
 * formatWebShopItemId.
 */
package app.favorites.components

import app.mapping3.formatWebShopItemId
import my.AnalyticsEvent2
import my.AppScreen
import my.PromptAction
import my.ComponentActionParam
import my.UiActionName
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventName

/**
 * Track interaction(s) with a favorite checkbox
 * @param productId the product the checkbox belongs to
 * @param isFavorite whether the checkbox has been selected
 */
class FavoriteCheckboxInteraction(
    private val productId: Long,
    private val isFavorite: Boolean
): AnalyticsEvent2 {
    override val name = EventName.COMPONENT_INTERACTION
    /**
     * The order is type, action, operation, title, section, reference, and a new list is built on
     * each access.
     */
    override val params
        get() = listOf(
            ComponentTypeParam(ComponentType.CHECKBOX),
            ComponentActionParam(PromptAction.CLICK),
            ComponentOperationParam(UiActionName.PRODUCT_FAVORITE_EXISTING),
            ComponentTitleParam(getCheckBoxValue()),
            ComponentSectionParam(AppScreen.PRODUCT_CARD),
            ComponentReferenceParam(productId.formatWebShopItemId())
        )

    /**
     * isFavorite true gives "select" and false gives "deselect"; this becomes the title parameter,
     * so the event records the state passed in rather than a label.
     */
    private fun getCheckBoxValue() = if(isFavorite) "select" else "deselect"
}
