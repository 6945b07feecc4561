package app.order.viewdata

/**
 * Which list an order row stands in: an upcoming order, one reopened for changes (kept among the
 * upcoming ones), or a past one. A tapped row hands it on with the order's id.
 */
enum class OrderViewType {
    Opened,
    Reopened,
    Closed,
}
