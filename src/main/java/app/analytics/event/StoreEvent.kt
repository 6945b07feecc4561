package app.analytics.event

/**
 * An in-store e-commerce event: what happened to which products, and whether the shopper was
 * logged in.
 */
interface StoreEvent : app.tracking6.AnalyticsEvent {
    val loggedIn: Boolean

    val products: List<EcommerceItem>

    val items: List<EcommerceItem> get() = products

    val eventType: Action

    val description: String

    val params: Map<String, String?>
        get() = emptyMap()

    enum class Action {
        ADD_TO_CART,
        REMOVE_FROM_CART,
        TRANSACTION,
        VIEW_ITEM,
        BEGIN_CHECKOUT,
    }
}
