/*
 * Describes a chosen product by a required integer id and proposer plus an optional quantity.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

class RecipeShoppableSelectionProduct(
  val id: Int,
  val quantity: Optional<Double?>,
  val proposer: RecipeShoppableSelectionProductProposer
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecipeShoppableSelectionProduct) return false
    if (id != other.id) return false
    if (quantity != other.quantity) return false
    if (proposer != other.proposer) return false
    return true
  }

  /**
   * Starts from the Int id as its own hash; id 2 gives 62 + quantity hash after the second step.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + quantity.hashCode()
    result = 31 * result + proposer.hashCode()
    return result
  }

  override fun toString(): String =
      "RecipeShoppableSelectionProduct(id=$id, quantity=$quantity, proposer=$proposer)"
}
