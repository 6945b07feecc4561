/*
 * Describes an ingredient by a required name plus optional id, quantity and unit, with only the
 * unit defaulting to Optional.Absent; the unit reuses the name type.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

class RecipeShoppableSelectionIngredient(
  val id: Optional<Int?>,
  val quantity: Optional<Double?>,
  val name: RecipeShoppableIngredientName,
  val quantityUnit: Optional<RecipeShoppableIngredientName?> = Optional.Absent
) {
  /**
   * Double quantities inside Present compare by boxed Double equality, so 0.0 and -0.0 differ and
   * NaN equals NaN.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecipeShoppableSelectionIngredient) return false
    if (id != other.id) return false
    if (quantity != other.quantity) return false
    if (name != other.name) return false
    if (quantityUnit != other.quantityUnit) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + quantity.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + quantityUnit.hashCode()
    return result
  }

  override fun toString(): String =
      "RecipeShoppableSelectionIngredient(id=$id, quantity=$quantity, name=$name, quantityUnit=$quantityUnit)"
}
