package app.analytics.event

/**
 * An analytics event that reports e-commerce items under one action type; the server analytics
 * send it as an ECOMMERCE event with the products of [products].
 */
interface QuateVelTrackable : app.tracking6.AnalyticsEvent {
    val type: EcommerceType

    val products: List<EcommerceItem>

    val items: List<EcommerceItem> get() = products

    /**
     * The e-commerce actions, one for each action of the server analytics' EcommerceAction.
     */
    enum class EcommerceType {
        ACTIVATE,
        ADD_PAYMENT_INFO,
        ADD_SHIPPING_INFO,
        ADD_TO_CART,
        ADD_TO_FAVORITE,
        ADD_TO_WISH_LIST,
        BEGIN_CHECKOUT,
        PURCHASE,
        REFUND,
        REMOVE_FROM_CART,
        REMOVE_FROM_FAVORITE,
        SELECT_ITEM,
        VIEW_CART,
        VIEW_ITEM,
        VIEW_ITEM_LIST,
    }
}
