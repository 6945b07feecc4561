/*
 * List line for a recipe ingredient; a null source becomes "UNK" and sourceId starts as the
 * ingredient's recipeId.
 */
package nl.ah.appie.model.list

import androidx.annotation.Keep
import app.checkout7.IngredientModel

@Keep
class IngredientListLine(shoppable: IngredientModel, source: String? = null) : ListLine<IngredientModel>(shoppable, source ?: "UNK") {
  init {
    sourceId = shoppable.recipeId
  }

  @Throws(CloneNotSupportedException::class)
  override fun clone(): Any {
    return super.clone()
  }

  override fun toString(): String = "IngredientListLine {shoppable=${shoppable.title}" +
      ", quantity=$quantity" +
      ", position=$position" +
      "}"

  /**
   * The constructor sets sourceId from recipeId, then copyPropertiesTo overwrites it with this
   * line's current sourceId.
   */
  override fun copy(): IngredientListLine = IngredientListLine(shoppable, source).also { copyPropertiesTo(it) }
}
