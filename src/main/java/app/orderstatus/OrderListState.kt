/*
 * The order list is either loading or holds its ready rows.
 */
package app.orderstatus

internal sealed interface OrderListState {

    data class Content(val items: List<OrderListItem>) : OrderListState

    data object Loading : OrderListState
}
