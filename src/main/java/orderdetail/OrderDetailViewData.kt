/*
 * Screen states for the order detail screen: loading, a list of items, or an error carrying its
 * cause.
 */
package orderdetail

sealed interface OrderDetailViewData {

  data object Loading : OrderDetailViewData

  data class Content(val items: List<Any>) : OrderDetailViewData

  data class Error(val throwable: Throwable) : OrderDetailViewData

}
