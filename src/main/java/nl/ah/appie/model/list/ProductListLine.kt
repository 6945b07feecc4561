/*
 * List line for a Product2 that also tracks missingBonusOffersQuantity. A null source becomes
 * "UNK", and JvmOverloads lets Java callers leave out source.
 */
package nl.ah.appie.model.list

import androidx.annotation.Keep
import app.checkout7.Product2

@Keep
class ProductListLine @JvmOverloads constructor(shoppable: Product2, source: String? = null) : ListLine<Product2>(shoppable, source ?: "UNK") {
  var missingBonusOffersQuantity = 0

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  fun hasMissingBonusOffersQuantity(): Boolean {
    return missingBonusOffersQuantity > 0
  }

  override fun copyPropertiesTo(listLine: ListLine<Product2>) {
    // Base fields are copied first; the safe cast then skips the extra field when the target is
    // not a ProductListLine.
    super.copyPropertiesTo(listLine)
    (listLine as? ProductListLine)?.missingBonusOffersQuantity = missingBonusOffersQuantity
  }

  override fun toString(): String = "ProductListLine {shoppable=${shoppable.title}" +
      ", quantity=$quantity" +
      ", position=$position" +
      "}"

  override fun copy(): ProductListLine = ProductListLine(shoppable, source).also { copyPropertiesTo(it) }
}
