package order

/**
 * What the list sync calls when the server answers an order-mode conflict (412): the app and the
 * server disagree about the order being changed. [add] tells whether the synced job added lines,
 * which then go into the server's order.
 */
fun interface OrderModeConflictCallback {
    fun resolve(add: Boolean)
}
