package app.orders.state

/**
 * Where the shopper stands when choosing a region: anonymous with or without items on the list,
 * or known without an order, with an order, or with a reopened order. The region dialog words its
 * logout warning by it.
 */
enum class OrderState {
    ANONYMOUS_WITHOUT_SHOPPING_LIST,
    ANONYMOUS_WITH_SHOPPING_LIST,
    KNOWN_WITHOUT_ORDER,
    KNOWN_WITH_ORDER,
    KNOWN_WITH_REOPENED_ORDER,
}
