/*
 * Reports a click on a product card's favorite save button as a component-interaction analytics
 * event, with the caller's button text as title and the formatted product id as reference.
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

class FavoriteSaveButtonInteraction(
    private val productId: Long,
    private val saveButtonText: String
): AnalyticsEvent2 {
    override val name = EventName.COMPONENT_INTERACTION
    /**
     * Unlike the checkbox event, the title is passed through from the caller unchanged and the
     * operation is PRODUCT_FAVORITE_SAVE; the list is rebuilt on each read.
     */
    override val params
        get() = listOf(
            ComponentTypeParam(ComponentType.BUTTON),
            ComponentActionParam(PromptAction.CLICK),
            ComponentOperationParam(UiActionName.PRODUCT_FAVORITE_SAVE),
            ComponentTitleParam(saveButtonText),
            ComponentSectionParam(AppScreen.PRODUCT_CARD),
            ComponentReferenceParam(productId.formatWebShopItemId())
        )
}
