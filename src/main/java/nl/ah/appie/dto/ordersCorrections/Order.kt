/*
 * Holds an order's id and delivery date as an immutable value. Equality and hashing use both
 * fields, so two orders with the same id but different dates are not equal.
 */
package nl.ah.appie.dto.ordersCorrections

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class Order(
  val id: Long,
  val deliveryDate: LocalDate,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Order) return false
    if (id != other.id) return false
    if (deliveryDate != other.deliveryDate) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + deliveryDate.hashCode()
    return result
  }

  override fun toString(): String {
    return "Order(id=$id, deliveryDate=$deliveryDate)"
  }
}
