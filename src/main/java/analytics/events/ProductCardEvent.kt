/*
 * Reports a swipe-to-like on a product card as a component-interaction analytics event. It carries
 * fixed component values plus the product's formatted webshop id, and its context and origin are
 * always null.
 */
package analytics.events

import app.checkout7.Product2
import app.mapping3.formatWebShopItemId
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import tracking.EventContext
import tracking.EventOrigin
import my.EventParam
import my.PromptAction
import my.UiActionName

class ProductCardEvent(
    val product: Product2,
) : AnalyticsEvent2 {

    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Computed on every read, so each access asks the clock again rather than keeping the creation
     * time.
     */
    override val timestamp: Long
        get() = AnalyticsEvent2.Clock2.now2()
    /**
     * Rebuilt on each read; only the reference entry depends on the product.
     */
    override val params: List<EventParam<*>>
        get() = listOf(
            ComponentTypeParam(ComponentType.SWIPE),
            ComponentActionParam(PromptAction.SWIPE_TO_LIKE),
            ComponentOperationParam(UiActionName.PRODUCT_FAVORITE_INITIALIZE),
            ComponentTitleParam("heart"),
            ComponentSectionParam(AppScreen.PRODUCT_CARD),
            ComponentReferenceParam(product.webshopId.formatWebShopItemId())
        )
    override val context: EventContext?
        get() = null
    override val origin: EventOrigin?
        get() = null
}
