/*
 * Describes one memo entry by a required type string plus an optional product, quantity, comment
 * and amount. Each optional field defaults to null, so callers can leave out fields a memo does
 * not carry.
 */
package nl.ah.appie.dto.ordersCorrections

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class ServiceMemo(
  val type: String,
  val product: ServiceMemoProduct? = null,
  val quantity: Int? = null,
  val comment: String? = null,
  val amount: BigDecimal? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServiceMemo) return false
    if (type != other.type) return false
    if (product != other.product) return false
    if (quantity != other.quantity) return false
    if (comment != other.comment) return false
    // amount uses BigDecimal equality, which is scale-sensitive.
    if (amount != other.amount) return false
    return true
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    // A null optional field contributes 0 to the hash, matching equals, where two nulls compare
    // equal.
    result = 31 * result + (product?.hashCode() ?: 0)
    result = 31 * result + (quantity?.hashCode() ?: 0)
    result = 31 * result + (comment?.hashCode() ?: 0)
    result = 31 * result + (amount?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ServiceMemo(type=$type, product=$product, quantity=$quantity, comment=$comment, amount=$amount)"
  }
}
