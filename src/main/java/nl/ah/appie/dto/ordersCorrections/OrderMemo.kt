/*
 * Groups one order with its service memos and a total amount, compared field by field, so both the
 * order of the list and the equality of its elements matter.
 */
package nl.ah.appie.dto.ordersCorrections

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class OrderMemo(
  val order: Order,
  val serviceMemos: List<ServiceMemo>,
  val total: BigDecimal,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderMemo) return false
    if (order != other.order) return false
    if (serviceMemos != other.serviceMemos) return false
    // BigDecimal equality also compares scale, so totals 1.0 and 1.00 count as different.
    if (total != other.total) return false
    return true
  }

  override fun hashCode(): Int {
    var result = order.hashCode()
    result = 31 * result + serviceMemos.hashCode()
    result = 31 * result + total.hashCode()
    return result
  }

  override fun toString(): String {
    return "OrderMemo(order=$order, serviceMemos=$serviceMemos, total=$total)"
  }
}
