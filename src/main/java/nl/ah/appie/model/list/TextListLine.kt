/*
 * List line wrapping an ObvaBexModel whose toString shows the obvaBex value. A null source becomes
 * "UNK", and copy rebuilds the line, then copies all the base fields.
 */
package nl.ah.appie.model.list

import androidx.annotation.Keep
import app.checkout7.ObvaBexModel

@Keep
class TextListLine(shoppable: ObvaBexModel, source: String? = null) : ListLine<ObvaBexModel>(shoppable, source ?: "UNK") {
  @Throws(CloneNotSupportedException::class)
  override fun clone(): Any {
    return super.clone()
  }

  override fun toString(): String = "TextListLine {shoppable=${shoppable.obvaBex}" +
      ", quantity=$quantity" +
      ", position=$position" +
      "}"

  override fun copy(): TextListLine = TextListLine(shoppable, source).also { copyPropertiesTo(it) }
}
