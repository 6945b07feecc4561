/*
 * Lists e-commerce actions, each carrying a camel-case string in typeName that differs from the
 * constant's upper-case Kotlin name, so callers needing that string must read typeName, not name.
 */
package analytics.events2

public enum class EcommerceAction(public val typeName:String) {
        ACTIVATE("activate"),
        ADD_PAYMENT_INFO("addPaymentInfo"),
        ADD_SHIPPING_INFO("addShippingInfo"),
        ADD_TO_CART("addToCart"),
        ADD_TO_FAVORITE("addToFavorite"),
        ADD_TO_WISH_LIST("addToWishlist"),
        BEGIN_CHECKOUT("beginCheckout"),
        PURCHASE("purchase"),
        REFUND("refund"),
        REMOVE_FROM_CART("removeFromCart"),
        REMOVE_FROM_FAVORITE("removeFromFavorite"),
        SELECT_ITEM("selectItem"),
        VIEW_CART("viewCart"),
        VIEW_ITEM("viewItem"),
        VIEW_ITEM_LIST("viewItemList")
}
