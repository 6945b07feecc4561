/*
 * Enumerates ecommerce actions, each paired with the string value stored in action.
 */
package analytics.events2

enum class EcommerceAction2(val action: String) {
    ADD_TO_CART("addToCart"),
    REMOVE_FROM_CART("removeFromCart"),
    TRANSACTION("transaction"),
    VIEW_ITEM("viewItem"),
    BEGIN_CHECKOUT("beginCheckout"),
}
