/*
 * Pairs the per-order memo list with an aggregate summary to form the whole response, and equality
 * and hashing cover both.
 */
package nl.ah.appie.dto.ordersCorrections

import androidx.annotation.Keep

@Keep
data class ServiceMemoResponse(
  val orderServiceMemos: List<OrderMemo>,
  val summary: ServiceMemoSummary,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServiceMemoResponse) return false
    // List equality requires the same size and pairwise equal elements in the same positions.
    if (orderServiceMemos != other.orderServiceMemos) return false
    if (summary != other.summary) return false
    return true
  }

  override fun hashCode(): Int {
    var result = orderServiceMemos.hashCode()
    result = 31 * result + summary.hashCode()
    return result
  }

  override fun toString(): String {
    return "ServiceMemoResponse(orderServiceMemos=$orderServiceMemos, summary=$summary)"
  }
}
