/*
 * Names a product within a service memo by a numeric id and a description, and two products are
 * equal only when both match.
 */
package nl.ah.appie.dto.ordersCorrections

import androidx.annotation.Keep

@Keep
data class ServiceMemoProduct(
  val id: Long,
  val description: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServiceMemoProduct) return false
    if (id != other.id) return false
    if (description != other.description) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // An id of 7 gives 217 plus the description's hash.
    result = 31 * result + description.hashCode()
    return result
  }

  override fun toString(): String {
    return "ServiceMemoProduct(id=$id, description=$description)"
  }
}
